/*
 * Serializable value holder for one operation detail entry: an integer index, plus place, doctor,
 * count and skin attribute, all held as strings. Values come in through the full constructor, or
 * through the setters after the empty constructor. toString prints every field.
 */
package com.allavio.smartlife.bean;

import java.io.Serializable;

/**
 * 操作详细信息表
 */
public class OperationDetail implements Serializable{
	/**
	 * Fixed serialization version. Changing it makes instances serialized earlier fail to
	 * deserialize.
	 */
	private static final long serialVersionUID = 1L;
	
	//操作详细信息表索引值
	private int detail_index;
	
	public int getDetail_index() {
		return detail_index;
	}
	
	public void setDetail_index(int detail_index) {
		this.detail_index = detail_index;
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
	
	//操作人次
	private String operationTotal;
	/**
	 * The count is text, so a caller that needs a number must parse it. Nothing here checks its
	 * format.
	 */
	public String getOperationTotal() {
		return operationTotal;
	}
	public void setOperationTotal(String operationTotal) {
		this.operationTotal = operationTotal;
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
	 * @Description  构造方法
	 */
	public OperationDetail(int detail_index, String operationPlace,
			String operationDoctor, String operationTotal,
			String skinAttribute) {
		super();
		this.detail_index = detail_index;
		this.operationPlace = operationPlace;
		this.operationDoctor = operationDoctor;
		this.operationTotal = operationTotal;
		this.skinAttribute = skinAttribute;
	}
	/**
	 * Leaves the index at 0 and every string null until the setters run.
	 */
	public OperationDetail() {
		super();
	}
	/**
	 * @Description  信息打印
	 */
	@Override
	public String toString() {
		// The printed label is Operation_detail, not the class name.
		return "Operation_detail [detail_index=" + detail_index
				+ ", operationPlace=" + operationPlace + ", operationDoctor="
				+ operationDoctor + ", operationTotal=" + operationTotal
				+ ", skinAttribute=" + skinAttribute + "]";
	}
}
