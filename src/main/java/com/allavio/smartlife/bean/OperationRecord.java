/*
 * Serializable record of one manual operation. It holds the row index, user id and record id as
 * integers. Date, nurse, place, doctor, operation, speed, PIP, depth, duration, count and skin
 * attribute are held as strings. It shares the string fields of OperationDetail and adds the
 * per-operation settings and the ids that tie the record to a user. Instances are filled either by
 * the fourteen-argument constructor or by setters after the empty constructor. toString lists all
 * fourteen fields.
 */
package com.allavio.smartlife.bean;

import java.io.Serializable;

/**
 * 手动操作记录
 */
public class OperationRecord implements Serializable{
	/**
	 * Fixed serialization version. Changing it breaks deserialization of instances saved with the
	 * old value.
	 */
	private static final long serialVersionUID = 1L;
	
	//手动操作记录表索引值
	private int rid;
	//用户ID索引值
	private int uid;
	//记录ID
	private int record_id;
	//日期
	private String date;
	
	public int getRid() {
		return rid;
	}
	public void setRid(int rid) {
		this.rid = rid;
	}
	public int getUid() {
		return uid;
	}
	public void setUid(int uid) {
		this.uid = uid;
	}
	public int getRecord_id() {
		return record_id;
	}
	public void setRecord_id(int record_id) {
		this.record_id = record_id;
	}
	public String getDate() {
		return date;
	}
	/**
	 * The date is free text. No format is enforced here.
	 */
	public void setDate(String date) {
		this.date = date;
	}
	
	//护士信息
	private String nurseOperation;
	
	public String getNurseOperation() {
		return nurseOperation;
	}
	
	public void setNurseOperation(String nurseOperation) {
		this.nurseOperation = nurseOperation;
	}
	
	
	//皮肤属性
	private String skinAttribute;
	
	public String getSkinAttribute() {
		return skinAttribute;
	}
	
	public void setSkinAttribute(String skinAttribute) {
		this.skinAttribute = skinAttribute;
	}
	
	/**
	 * Static accessor for the serialization constant; it reads no instance state.
	 */
	public static long getSerialversionuid() {
		return serialVersionUID;
	}
	

	/**
	 * @Description  构造方法
	 */
	public OperationRecord(int rid, int uid, int record_id, String date,
			String nurseOperation, String operationPlace,
			String operationDoctor, String operation, String speed,
			String pip, String depth, String time, String operationTotal,
			String skinAttribute) {
		super();
		// The argument order differs from the field declaration order. Date and nurse come before
		// place and doctor, operation through time follow, and count and skin attribute come last.
		// Callers must pass values in exactly this order, since most are Strings and a swap still
		// compiles.
		this.rid = rid;
		this.uid = uid;
		this.record_id = record_id;
		this.date = date;
		this.nurseOperation = nurseOperation;
		this.operationPlace = operationPlace;
		this.operationDoctor = operationDoctor;
		this.operation = operation;
		this.speed = speed;
		this.pip = pip;
		this.depth = depth;
		this.time = time;
		this.operationTotal = operationTotal;
		this.skinAttribute = skinAttribute;
	}
	/**
	 * All int fields stay 0 and all strings stay null until the setters are called.
	 */
	public OperationRecord() {
		super();
	}
	
	//操作地点
	private String operationPlace;

	public String getOperationPlace() {
		return operationPlace;
	}

	public void setOperationPlace(String operationPlace) {
		this.operationPlace = operationPlace;
	}

	//操作医生
	private String operationDoctor;

	public String getOperationDoctor() {
		return operationDoctor;
	}

	public void setOperationDoctor(String operationDoctor) {
		this.operationDoctor = operationDoctor;
	}

	//操作
	private String operation;
	
	public String getOperation() {
		return operation;
	}
	public void setOperation(String operation) {
		this.operation = operation;
	}

	//速度
	private String speed;
	
	public String getSpeed() {
		return speed;
	}

	public void setSpeed(String speed) {
		this.speed = speed;
	}
	
	//PIP
	private String pip;

	public String getPip() {
		return pip;
	}

	public void setPip(String pip) {
		this.pip = pip;
	}

	//深度
	private String depth;

	public String getDepth() {
		return depth;
	}

	public void setDepth(String depth) {
		this.depth = depth;
	}

	//持续时间
	private String time;
	
	/**
	 * The duration is kept as text with no unit attached in this class.
	 */
	public String getTime() {
		return time;
	}
	
	public void setTime(String time) {
		this.time = time;
	}
	
	//操作人次
	private String operationTotal;
	
	public String getOperationTotal() {
		return operationTotal;
	}
	
	/**
	 * Like the other settings, the count is stored as a string and is not validated.
	 */
	public void setOperationTotal(String operationTotal) {
		this.operationTotal = operationTotal;
	}

	/**
	 * @Description  信息打印
	 */
	@Override
	public String toString() {
		// The printed label is Operation_record, not the class name, and the output includes the
		// user id.
		return "Operation_record [rid=" + rid + ", uid=" + uid + ", record_id="
				+ record_id + ", date=" + date + ", nurseOperation="
				+ nurseOperation + ", operationPlace=" + operationPlace
				+ ", operationDoctor=" + operationDoctor + ", operation="
				+ operation + ", speed=" + speed + ", pip=" + pip + ", depth="
				+ depth + ", time=" + time + ", operationTotal="
				+ operationTotal + ", skinAttribute=" + skinAttribute + "]";
	}
	
}
