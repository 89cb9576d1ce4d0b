/*
 * Drives a treatment-control screen where the user picks a gear, a needle head and a light-therapy
 * mode, and each gear or therapy choice is sent to a Bluetooth device as the bytes of a one-digit
 * string. Three toggle buttons open one option panel at a time. The start checkbox checks the
 * choices, sends the gear and therapy digits, and starts one background thread that ticks once a
 * second while timing is on. Each tick computes a per-second count from the gear and needle head
 * and posts it to a main-thread handler, which updates the clock and running total. A static
 * handler turns device messages into radio-button checks and a signal icon through static view
 * references set by initView. The save button builds an OperationRecord from the current
 * selections and the displayed time and total, then opens a dialog with it.
 */
package com.allavio.smartlife.fragment;

import android.annotation.SuppressLint;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RadioGroup.OnCheckedChangeListener;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.allavio.smartlife.application.MyApplication;
import com.allavio.smartlife.bean.OperationRecord;
import com.allavio.smartlife.bean.TimeCount;
import com.allavio.smartlife.constants.BluetoothConstants;
import com.allavio.smartlife.constants.DateFormatConstants;
import com.allavio.smartlife.dialog.RecordSaveDialog;
import com.allavio.smartlife.util.BluetoothUtils;
import com.allavio.smartlife.util.ColorUtils;
import com.allavio.smartlife.util.DateUtils;
import com.allavio.smartlife.util.MainFragmentSetHeight;
import com.allavio.smartlife.util.SaveRecordListener;
import com.allavio.smartlife.util.ToastUtil;
import com.allavio.smartlife.util.WindowUtils;
import com.allavio.superlife.R;

public class MainViewpagerMainFragment extends Fragment implements OnClickListener,
        OnCheckedChangeListener {
    /**
     * Root inflated in onCreateView; every findViewById in setLayoutParams, initView and timeinit
     * searches it, so those calls must follow inflation.
     */
    private View view;
    private Button save_btn;
    private TextView tiaojie_tv;
    private TextView zhentou_tv;
    private TextView zhiliao_tv;
    private TextView sum_text;
    /**
     * Open state of the gear, needle and therapy panels; the toggle listeners keep at most one of
     * the three true by closing the others whenever one opens.
     */
    private boolean mFlagModulation = false;
    private boolean zhentou_btn_flag = false;
    private boolean zhiliao_btn_flag = false;
    /**
     * Static so the static bluetoothHandler can reach it; each initView overwrites it with the
     * latest fragment's view, and the handler uses it with no null check, so it expects initView
     * to have run first.
     */
    private static ImageView ivBluetoothRssi;
    private RadioGroup zhentou_RadioGroup;
    /**
     * Also static for bluetoothHandler, which calls check() on them; check fires this fragment's
     * onCheckedChanged when the selection changes.
     */
    private static RadioGroup tiaojie_RadioGroup;
    private static RadioGroup zhiliao_RadioGroup;
    private ImageButton tiaojie_btn;
    private ImageButton zhentou_btn;
    private ImageButton zhiliao_btn;
    private ImageButton count_zer_btn;
    private RecordSaveDialog mSavaRecordDialog;
    /**
     * Localized labels of the chosen options; dangWei and zhenTou gate saving, and MyThread
     * matches them against Chinese and English forms to pick its multipliers.
     */
    private String dangWei = null;
    private String zhenTou = null;
    private String zhiLiao = null;
    /**
     * Gear digit last chosen or reported, 0 until one exists; static so bluetoothHandler can set
     * it, and the start checkbox refuses to start while it is 0.
     */
    private static int ble_dangwei = 0;
    /**
     * Therapy digit (6, 7 or 8) re-sent on start; if no therapy was chosen it is still 0 and the
     * string "0" is sent.
     */
    private int ble_zhiliao = 0;
    private TextView time_text;
    /**
     * Latest clock parts copied from a tick message, used only to format time_text.
     */
    int second = 0;
    int minute = 0;
    int hour = 0;
    private String second_String = "";
    private String minute_String = "";
    private String hour_String = "";
    private CheckBox start_checkBox;
    /**
     * Running total shown in sum_text: each tick adds that tick's sum, so with 9 needles at gear 2
     * it grows by 9*43 = 387 per second; the zero button resets it.
     */
    private int count = 0;
    /**
     * Needle count matched from zhenTou; it keeps its previous value, starting at 0, when the
     * label matches none of the known forms.
     */
    private int zhen = 0;
    private volatile int second_sum = 0;     //按秒累计
    /**
     * Clock parts advanced by MyThread and cleared by the zero button on the main thread; volatile
     * so each thread sees the other's writes.
     */
    private volatile int second_count = 0;
    private volatile int minute_count = 0;
    private volatile int hour_count = 0;
    private boolean checkConnectFlag = true;
    /**
     * Reused for each spacer in setLayoutParams, so it holds whichever view's params were set
     * last.
     */
    private ViewGroup.LayoutParams params;

    /**
     * Bound to the looper of the thread that creates the fragment, so MyThread's what-100 messages
     * update views there rather than on the timer thread.
     */
    @SuppressLint("HandlerLeak")
    Handler handler = new Handler() {

        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 100:
                    TimeCount time = (TimeCount) msg.obj;
                    second = time.getSecond_count();
                    minute = time.getMinute_count();
                    hour = time.getHour_count();
                    // Adds the tick's sum instead of replacing the total; a tick with no usable
                    // gear and needle selection carries whatever sum the thread last computed, 0
                    // at first.
                    count = count + time.getSum();
                    sum_text.setText(count + "");
                    // Pads each part to two digits, e.g. 1 h 2 min 5 s shows as 01:02:05; hours of
                    // 100 or more get three digits.
                    if (second < 10) {
                        second_String = "0" + second;
                    } else {
                        second_String = second + "";
                    }
                    if (minute < 10) {
                        minute_String = "0" + minute;
                    } else {
                        minute_String = minute + "";
                    }
                    if (hour < 10) {
                        hour_String = "0" + hour;
                    } else {
                        hour_String = hour + "";
                    }
                    time_text.setText(hour_String + ":" + minute_String + ":" + second_String);

                    break;
            }

        }


    };

    @Override
    @SuppressLint({"NewApi", "InflateParams"})
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflated without a parent, so layout attributes on the XML root are not applied.
        view = inflater.inflate(R.layout.main_vp_main_fragment, null);

        // A scan starts only when BluetoothUtils reports Bluetooth usable; the start checkbox
        // repeats the scan on every toggle while the adapter is on.
        if (BluetoothUtils.judgmentCanBeUsed(getActivity())) {
            BluetoothUtils.startScan(getActivity(), true);
        }
        // Order matters: views must be found before listeners attach, and timeinit sets time_text
        // and sum_text, which the tick handler writes.
        setLayoutParams();//设置屏幕高度
        initView();
        initListener();
        timeinit();
        return view;
    }

    /**
     * 按窗口高度设置各占位控件的高度
     */
    private void setLayoutParams() {

        TextView tvImgPadding = (TextView) view.findViewById(R.id.tv_main_imgPadding);
        params = tvImgPadding.getLayoutParams();
        // Integer division comes before multiplying: a 1920 px window gives 1920/17 = 112, times 2
        // = 224 px; the next two give 1920/9 = 213 and 1920/15*4 = 512.
        params.height = WindowUtils.getWindowHeight(getActivity()) / 17 * 2;
        if (params != null) {
            tvImgPadding.setLayoutParams(params);
        }

        TextView tvImgZreoPadding = (TextView) view.findViewById(R.id.tv_main_imgZreoPadding);
        params = tvImgZreoPadding.getLayoutParams();
        params.height = WindowUtils.getWindowHeight(getActivity()) / 9;
        if (params != null) {
            tvImgZreoPadding.setLayoutParams(params);
        }

        TextView tvImgDianPadding = (TextView) view.findViewById(R.id.tv_main_imgDianPadding);
        params = tvImgDianPadding.getLayoutParams();
        params.height = WindowUtils.getWindowHeight(getActivity()) / 15 * 4;
        if (params != null) {
            tvImgDianPadding.setLayoutParams(params);
        }
    }

    @SuppressLint("NewApi")
    public void initView() {
        MainFragmentSetHeight.setHeight(view);
        ivBluetoothRssi = (ImageView) view.findViewById(R.id.main_viewpager_me_page_lanya_btn);
        save_btn = (Button) view.findViewById(R.id.main_viewpager_me_page_save_btn);
        RelativeLayout layout = (RelativeLayout) view.findViewById(R.id.main_viewpager_me_page_lan_Layout);
        Drawable drawable = layout.getBackground();
        // Alpha 160 of 255 makes the bar's background partly see-through; the three option panels
        // below use 150.
        drawable.setAlpha(160);
        tiaojie_btn = (ImageButton) view.findViewById(R.id.main_viewpager_me_page_tiaojie_btn);
        zhentou_btn = (ImageButton) view.findViewById(R.id.main_viewpager_me_page_zhentou_btn);
        zhiliao_btn = (ImageButton) view.findViewById(R.id.main_viewpager_me_page_zhiliao_btn);
        tiaojie_RadioGroup = (RadioGroup) view.findViewById(R.id.main_viewpager_me_page_tiaojie_RadioGroup);
        Drawable background = tiaojie_RadioGroup.getBackground();
        background.setAlpha(150);
        zhentou_RadioGroup = (RadioGroup) view.findViewById(R.id.main_viewpager_me_page_zhentou_RadioGroup);
        Drawable backgroud1 = zhentou_RadioGroup.getBackground();
        backgroud1.setAlpha(150);
        zhiliao_RadioGroup = (RadioGroup) view.findViewById(R.id.main_viewpager_me_page_zhiliao_RadioGroup);
        Drawable background2 = zhiliao_RadioGroup.getBackground();
        background2.setAlpha(150);
        tiaojie_tv = (TextView) view.findViewById(R.id.main_viewpager_me_page_tiaojie_tv);
        zhentou_tv = (TextView) view.findViewById(R.id.main_viewpager_me_page_zhentou_tv);
        zhiliao_tv = (TextView) view.findViewById(R.id.main_viewpager_me_page_zhiliao_tv);
    }

    public void initListener() {
        save_btn.setOnClickListener(this);
        // Toggles the gear panel: opening it turns its label and icon red and closes whichever
        // other panel is open, and a second click closes it.
        tiaojie_btn.setOnClickListener(new OnClickListener() {

            @SuppressLint("ResourceAsColor")
            @Override
            public void onClick(View arg0) {
                if (mFlagModulation == false) {
                    mFlagModulation = true;
                    tiaojie_RadioGroup.setVisibility(View.VISIBLE);
                    tiaojie_tv.setTextColor(ColorUtils.RED);
                    tiaojie_btn.setImageResource(R.drawable.redtiaojie_2x);
                    if (zhentou_btn_flag) {
                        setInVisible_zhentou();
                    }
                    if (zhiliao_btn_flag) {
                        setInVisible_zhiliao();
                    }
                } else {
                    mFlagModulation = false;
                    setInVisible_tiaojie();
                }

            }

        });
        // Same toggle pattern for the needle panel; closing goes through setInVisible_zhentou,
        // which clears the flag.
        zhentou_btn.setOnClickListener(new OnClickListener() {

            @SuppressLint("ResourceAsColor")
            @Override
            public void onClick(View arg0) {

                if (zhentou_btn_flag == false) {
                    zhentou_btn_flag = true;
                    zhentou_RadioGroup.setVisibility(View.VISIBLE);
                    zhentou_tv.setTextColor(ColorUtils.RED);
                    zhentou_btn.setImageResource(R.drawable.red_zhen_2x);
                    if (mFlagModulation) {
                        setInVisible_tiaojie();
                    }
                    if (zhiliao_btn_flag) {
                        setInVisible_zhiliao();
                    }
                } else {
                    setInVisible_zhentou();
                }

            }

        });
        zhiliao_btn.setOnClickListener(new OnClickListener() {

            @SuppressLint("ResourceAsColor")
            @Override
            public void onClick(View arg0) {
                if (zhiliao_btn_flag == false) {
                    zhiliao_btn_flag = true;
                    zhiliao_RadioGroup.setVisibility(View.VISIBLE);
                    zhiliao_tv.setTextColor(ColorUtils.RED);
                    zhiliao_btn.setImageResource(R.drawable.red_therapy_2x);
                    if (zhentou_btn_flag) {
                        setInVisible_zhentou();
                    }
                    if (mFlagModulation) {
                        setInVisible_tiaojie();
                    }
                } else {
                    setInVisible_zhiliao();
                }

            }

        });
        // Gear and therapy groups share this fragment's onCheckedChanged, which sends a digit at
        // once; the needle group only records its label, and nothing is sent to the device for it.
        tiaojie_RadioGroup.setOnCheckedChangeListener(this);
        zhentou_RadioGroup.setOnCheckedChangeListener(new OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(RadioGroup arg0, int arg1) {
                // Looks the checked button up by id in the whole activity and takes its text as
                // zhenTou; if none is found, as after the selection is cleared, the previous label
                // is kept.
                RadioButton radiobutton = (RadioButton) getActivity().findViewById(arg0.getCheckedRadioButtonId());
                if (radiobutton != null) {
                    zhenTou = radiobutton.getText().toString();
                }
            }
        });
        zhiliao_RadioGroup.setOnCheckedChangeListener(this);
    }

    public void timeinit() {
        time_text = (TextView) view.findViewById(R.id.main_viewpager_me_page_time_text);
        count_zer_btn = (ImageButton) view.findViewById(R.id.imageButton_zero);
        sum_text = (TextView) view.findViewById(R.id.main_viewpager_me_count_Sum_tv);
        start_checkBox = (CheckBox) view.findViewById(R.id.main_viewpager_me_page_start_img_btn);
        // Every setChecked(false) here fires this listener again with flag false when the box was
        // checked, so a rejected start with the adapter on also runs the stop branch and sends
        // "9".
        start_checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(CompoundButton arg0, boolean flag) {
                //如果蓝牙断开链接，弹出提示框
                if (!BluetoothUtils.getBluetoothAdapter(getActivity()).isEnabled()) {
                    // With the adapter off, judgmentCanBeUsed is called and timing is halted
                    // before the box is forced back off.
                    BluetoothUtils.judgmentCanBeUsed(getActivity());
                    start_checkbox_executeThread = false;
                    start_checkBox.setChecked(false);
                } else {
                    BluetoothUtils.startScan(getActivity(), true);
                    if (flag == true) {
                        Log.i("info", "开始");
                        // Start needs a gear, known through ble_dangwei, which device messages can
                        // also set, and a non-empty needle label.
                        if (ble_dangwei == 0) {
                            ToastUtil.showShortToast(getActivity(), R.string.please_gear);
                            start_checkBox.setChecked(false);
                        } else {
                            if (zhenTou == null || zhenTou.equals("")) {
                                ToastUtil.showShortToast(getActivity(), R.string.please_select_needle);
                                start_checkBox.setChecked(false);
                            } else {
                                // Sends the gear digit, then the therapy digit: gear 3 with red
                                // light sends "3" then "6".
                                BluetoothUtils.sendBleData(("" + ble_dangwei).getBytes());
                                BluetoothUtils.sendBleData(("" + ble_zhiliao).getBytes());
                                // Setting the flag before the thread check means a resumed session
                                // counts on the existing thread's next wake-up, within about a
                                // second.
                                start_checkbox_executeThread = true;

                                /*******第一次开启线程判断，如果没有会开启多条线程**********************/
                                if(start_checkbox_onclick_boolean){
                                    start_checkbox_onclick_boolean=false;
                                    new MyThread().start();
                                }
                                /****************************************/
                            }
                        }
                    } else {
                        // Stopping sends the string "9" and pauses timing; the clock and total
                        // keep their values until the zero button clears them.
                        BluetoothUtils.sendBleData(("" + 9).getBytes());
                        start_checkbox_executeThread = false;
                    }
                }
            }
        });

        count_zer_btn.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View arg0) {
                // Clears the shown total and the thread's counters without pausing, so a running
                // session restarts from 00:00:00 on the next tick.
                count = 0;
                sum_text.setText(count + "");
                second_sum = 0;
                second_count = 0;
                minute_count = 0;
                hour_count = 0;
                time_text.setText("00:00:00");
            }
        });
    }

    /**
     * 收起针头选项
     */
    public void setInVisible_zhentou() {
        // Each collapse method clears its open flag, hides its panel while keeping its layout
        // space, and restores the white label and icon.
        zhentou_btn_flag = false;
        zhentou_RadioGroup.setVisibility(View.INVISIBLE);
        zhentou_tv.setTextColor(ColorUtils.WHITE);
        zhentou_btn.setImageResource(R.drawable.white_zhen_2x);
    }

    /**
     * 收起档位选项
     */
    public void setInVisible_tiaojie() {
        mFlagModulation = false;
        tiaojie_RadioGroup.setVisibility(View.INVISIBLE);
        tiaojie_tv.setTextColor(ColorUtils.WHITE);
        tiaojie_btn.setImageResource(R.drawable.white_tiaojie_2x);
    }

    /**
     * 收起治疗选项
     */
    public void setInVisible_zhiliao() {
        zhiliao_btn_flag = false;
        zhiliao_RadioGroup.setVisibility(View.INVISIBLE);
        zhiliao_tv.setTextColor(ColorUtils.WHITE);
        zhiliao_btn.setImageResource(R.drawable.white_therapy_2x);
    }

    @Override
    public void onClick(View v) {
        int viewId = v.getId();
        // Only the save button is routed here; any other view id does nothing.
        if (viewId == save_btn.getId()) {
            // Saving checks dangWei, the gear label, rather than ble_dangwei, then the needle
            // label; in that order, the gear prompt wins when both are missing.
            if (dangWei == null || "".equals(dangWei)) {
                ToastUtil.showShortToast(getActivity(), R.string.please_gear);
            } else if (zhenTou == null || "".equals(zhenTou)) {
                ToastUtil.showShortToast(getActivity(), R.string.please_select_needle);
            } else {

                // With no current user, the record is filed under uid 0 with a null skin
                // attribute.
                int uid = 0;
                if (MyApplication.getCurrentUser() != null) {
                    uid = MyApplication.getCurrentUser().getUid();
                }
                // Doctor and depth are fixed literals; speed and pip are the selected labels, and
                // time and total are copied from the displayed text, so the record holds what the
                // screen shows at the click.
                String operationDoctor = "123";
                String speed = dangWei;//档位
                String pip = zhenTou;//针头
                String depth = "1.0";//深度
                String time = time_text.getText().toString();
                String operationTotal = sum_text.getText().toString();
                String skinAttribute = MyApplication.getCurrentUser() != null ? MyApplication.getCurrentUser().getSkin() : null;
                // The record number is one more than what the DAO returns for this uid.
                int record_id = MyApplication.getOperationRecordDao(getActivity()).getRecoidByUid(uid) + 1;
                OperationRecord record = new OperationRecord(0, uid, record_id,
                        DateUtils.formatDate(DateFormatConstants.SYSTEM_TIME_FORMAT), null, null, operationDoctor, null,
                        speed, pip, depth, time, operationTotal, skinAttribute);
                // Nothing is written to the DAO here; the record goes to a SaveRecordListener
                // passed to the dialog.
                mSavaRecordDialog = new RecordSaveDialog(getActivity(), new SaveRecordListener(
                        getActivity(), record));
                mSavaRecordDialog.show();
            }
        }

    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {

        // Maps the checked gear button to its label and digit 1 to 5 and sends the digit at once,
        // even before start; an unknown id, such as -1 after clearing, leaves the previous values.
        if (group.getId() == tiaojie_RadioGroup.getId()) {
            switch (group.getCheckedRadioButtonId()) {
                case R.id.main_viewpager_me_page_tiaojie_One_rb:
                    dangWei = getResources().getString(R.string.data_Grea1);
                    ble_dangwei = 1;
                    BluetoothUtils.sendBleData(("1").getBytes());
                    break;
                case R.id.main_viewpager_me_page_tiaojie_Two_rb:
                    dangWei = getResources().getString(R.string.data_Grea2);
                    ble_dangwei = 2;
                    BluetoothUtils.sendBleData(("2").getBytes());
                    break;
                case R.id.main_viewpager_me_page_tiaojie_Three_rb:
                    dangWei = getResources().getString(R.string.data_Grea3);
                    ble_dangwei = 3;
                    BluetoothUtils.sendBleData(("3").getBytes());
                    break;
                case R.id.main_viewpager_me_page_tiaojie_Four_rb:
                    dangWei = getResources().getString(R.string.data_Grea4);
                    ble_dangwei = 4;
                    BluetoothUtils.sendBleData(("4").getBytes());
                    break;
                case R.id.main_viewpager_me_page_tiaojie_Five_rb:
                    ble_dangwei = 5;
                    dangWei = getResources().getString(R.string.data_Grea5);
                    BluetoothUtils.sendBleData(("5").getBytes());
                    break;

                default:
                    break;
            }
        }

        // Therapy buttons map to digits out of order: off is 8, red light 6 and blue light 7, the
        // same codes bluetoothHandler turns back into checks.
        if (group.getId() == zhiliao_RadioGroup.getId()) {
            switch (zhiliao_RadioGroup.getCheckedRadioButtonId()) {
                case R.id.main_viewpager_me_page_zhiliao_close_RadioButton:
                    zhiLiao = getResources().getString(R.string.data_off);
                    ble_zhiliao = 8;
                    BluetoothUtils.sendBleData(("8").getBytes());
                    break;
                case R.id.main_viewpager_me_page_zhiliao_red_RadioButton:
                    zhiLiao = getResources().getString(R.string.data_redLight);
                    ble_zhiliao = 6;
                    BluetoothUtils.sendBleData(("6").getBytes());
                    break;
                case R.id.main_viewpager_me_page_zhiliao_blue_RadioButton:
                    zhiLiao = getResources().getString(R.string.data_blueLight);
                    ble_zhiliao = 7;
                    BluetoothUtils.sendBleData(("7").getBytes());
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Timer loop shared by every start/stop cycle of this fragment; it reads dangWei and zhenTou,
     * which the UI thread writes, on each tick and posts results instead of touching views.
     */
    class MyThread extends Thread {
        @SuppressLint("HandlerLeak")
        public synchronized void run() {
            // Runs until the fragment is destroyed: pausing only clears start_checkbox_executeThread
            // and the thread keeps waking once a second to check it.
            int sum = 0;
            while (!start_checkbox_destroyed) {
                SystemClock.sleep(1000);
                if (start_checkbox_executeThread) {
                    // Rollover: when second_count reaches 60 it drops to 0 and minutes rise, e.g.
                    // 0:59 becomes 1:00; minutes roll into hours the same way, and hours grow
                    // without bound.
                    second_sum++;
                    second_count++;
                    if (second_count % 60 == 0) {
                        second_count = 0;
                        minute_count++;
                        if (minute_count % 60 == 0) {
                            minute_count = 0;
                            hour_count++;
                        }
                    }

                    if (dangWei != null && !"".equals(dangWei) && zhenTou != null
                            && !"".equals(zhenTou)) {
                        // Needle count comes from the label in either language; "纳米针" or "Nano"
                        // counts as 16.
                        if (zhenTou.equals("纳米针") || zhenTou.equalsIgnoreCase("Nano")) {
                            zhen = 16;
                        }
                        if (zhenTou.equals("9针") || zhenTou.equalsIgnoreCase("9")) {
                            zhen = 9;
                        }
                        if (zhenTou.equals("12针") || zhenTou.equalsIgnoreCase("12")) {
                            zhen = 12;
                        }
                        if (zhenTou.equals("36针") || zhenTou.equalsIgnoreCase("36")) {
                            zhen = 36;
                        }

                        // Per-second count is needles times a gear factor of 41, 43, 45, 48 or 50
                        // for gears 1 to 5, e.g. 12 needles at gear 4 gives 12*48 = 576; if no
                        // gear label matches, sum keeps its last value.
                        if (dangWei.equalsIgnoreCase("1档") || dangWei.equalsIgnoreCase("Gear1")
                                || dangWei.equalsIgnoreCase("1")) {
                            sum = zhen * 41;
                        }
                        if (dangWei.equalsIgnoreCase("2档") || dangWei.equalsIgnoreCase("Gear2")
                                || dangWei.equalsIgnoreCase("2")) {
                            sum = zhen * 43;
                        }
                        if (dangWei.equalsIgnoreCase("3档") || dangWei.equalsIgnoreCase("Gear3")
                                || dangWei.equalsIgnoreCase("3")) {
                            sum = zhen * 45;
                        }
                        if (dangWei.equalsIgnoreCase("4档") || dangWei.equalsIgnoreCase("Gear4")
                                || dangWei.equalsIgnoreCase("4")) {
                            sum = zhen * 48;
                        }
                        if (dangWei.equalsIgnoreCase("5档") || dangWei.equalsIgnoreCase("Gear5")
                                || dangWei.equalsIgnoreCase("5")) {
                            sum = zhen * 50;
                        }
                    }
                    // Packs the clock parts and this tick's sum into a TimeCount sent as what 100;
                    // only the handler, on its own thread, writes them to the views.
                    Message msg = new Message();
                    TimeCount time = new TimeCount(second_sum, second_count, minute_count,
                            hour_count, sum);
                    msg.what = 100;
                    msg.obj = time;
                    handler.sendMessage(msg);
                }
            }
        }
    }

    /*************
     * 计时线程是否尚未启动
     *************/
    private boolean start_checkbox_onclick_boolean=true;
    /*******
     * 计时线程是否继续计时
     *******/
    private volatile boolean start_checkbox_executeThread=true;
    /*******
     * 页面销毁后计时线程结束
     *******/
    private volatile boolean start_checkbox_destroyed=false;

    @Override
    public void onDestroy() {
        // Setting the flag before super lets the loop exit at its next check; a thread mid-sleep
        // still finishes that iteration and may post one more tick.
        start_checkbox_destroyed = true;
        super.onDestroy();
    }

    //接收蓝牙消息，将信息显示到界面上
    public static Handler bluetoothHandler = new Handler() {
        // Codes 1 to 5 set ble_dangwei and check the matching gear button, and the check, when it
        // changes the selection, fires onCheckedChanged, which sets dangWei and sends the same
        // digit back; codes 6 to 8 only check a therapy button, leaving ble_zhiliao to that
        // listener.
        public void handleMessage(Message msg) {
            switch (msg.what) {

                case 1:
                    ble_dangwei = 1;
                    tiaojie_RadioGroup.check(R.id.main_viewpager_me_page_tiaojie_One_rb);
                    break;
                case 2:
                    ble_dangwei = 2;
                    tiaojie_RadioGroup.check(R.id.main_viewpager_me_page_tiaojie_Two_rb);
                    break;
                case 3:
                    ble_dangwei = 3;
                    tiaojie_RadioGroup.check(R.id.main_viewpager_me_page_tiaojie_Three_rb);
                    break;
                case 4:
                    ble_dangwei = 4;
                    tiaojie_RadioGroup.check(R.id.main_viewpager_me_page_tiaojie_Four_rb);
                    break;
                case 5:
                    ble_dangwei = 5;
                    tiaojie_RadioGroup.check(R.id.main_viewpager_me_page_tiaojie_Five_rb);
                    break;
                case 6:
                    zhiliao_RadioGroup.check(R.id.main_viewpager_me_page_zhiliao_red_RadioButton);
                    break;
                case 7:
                    zhiliao_RadioGroup.check(R.id.main_viewpager_me_page_zhiliao_blue_RadioButton);
                    break;
                case 8:
                    zhiliao_RadioGroup.check(R.id.main_viewpager_me_page_zhiliao_close_RadioButton);
                    break;
                // The failure code shows the no-signal icon. For a level, arg1 values 3, 2 and 1
                // pick the signal icons, and any other value leaves the icon unchanged.
                case BluetoothConstants.BLUETOOTHRSSI_HANDLER_WHAT_FAILURE:
                    ivBluetoothRssi.setBackgroundResource(R.drawable.xinhao0_2x);
                    break;
                case BluetoothConstants.BLUETOOTHRSSI_HANDLER_WHAT:
                    if (msg.arg1 == 3) {
                        ivBluetoothRssi.setBackgroundResource(R.drawable.xinhao_2x);
                    }
                    if (msg.arg1 == 2) {
                        ivBluetoothRssi.setBackgroundResource(R.drawable.xinhao2_2x);
                    }
                    if (msg.arg1 == 1) {
                        ivBluetoothRssi.setBackgroundResource(R.drawable.xinhao1_2x);
                    }
                    break;
            }

        }
    };

    boolean rssi_flag_1 = true;//是否可以改变Rssi值为1
    boolean rssi_flag_2 = true;//是否可以改变Rssi值为2
    boolean rssi_flag_3 = true;//是否可以改变Rssi值为3

}
