/*
 * Plain holder for one suggested operation setting. It holds an id, a type name and type id, and
 * the operation, speed, suggestion text, depth, time, frequency and treat values. Three
 * constructors set all fields but _id, all but treat, or everything. Unlike the other beans here
 * it does not implement Serializable.
 */
package com.allavio.smartlife.bean;

public class OperationSuggest {
	/**
	 * Stays 0 unless set by an id-taking constructor or by set_id.
	 */
	private int _id;
	private String type;
	private int typeId;
	private String operation;
	private String speed;
	private String suggest;
	private String depth;
	private String time;
	private String frequency;

	public int get_id() {
		return _id;
	}

	public void set_id(int _id) {
		this._id = _id;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public int getTypeId() {
		return typeId;
	}

	public void setTypeId(int typeId) {
		this.typeId = typeId;
	}

	public String getOperation() {
		return operation;
	}

	public void setOperation(String operation) {
		this.operation = operation;
	}

	public String getSpeed() {
		return speed;
	}

	public void setSpeed(String speed) {
		this.speed = speed;
	}

	public String getSuggest() {
		return suggest;
	}

	public void setSuggest(String suggest) {
		this.suggest = suggest;
	}

	public String getDepth() {
		return depth;
	}

	public void setDepth(String depth) {
		this.depth = depth;
	}

	public String getTime() {
		return time;
	}

	public void setTime(String time) {
		this.time = time;
	}

	public String getFrequency() {
		return frequency;
	}

	public void setFrequency(String frequency) {
		this.frequency = frequency;
	}

	
	public String getTreat() {
		return treat;
	}

	public void setTreat(String treat) {
		this.treat = treat;
	}

	/**
	 * Declared after its accessors. Only the ten-argument constructor or setTreat fills it; the
	 * other constructors leave it null.
	 */
	private String treat;

	public OperationSuggest() {
		super();
	}

	public OperationSuggest(int _id, String type, int typeId,
			String operation, String speed, String suggest, String depth,
			String time, String frequency) {
		super();
		this._id = _id;
		this.type = type;
		this.typeId = typeId;
		this.operation = operation;
		this.speed = speed;
		this.suggest = suggest;
		this.depth = depth;
		this.time = time;
		this.frequency = frequency;
	}

	/**
	 * Leaves _id at 0, so two objects built this way share the same id until set_id is called.
	 */
	public OperationSuggest(String type, int typeId,
			String operation, String speed, String suggest, String depth,
			String time, String frequency) {
		super();
		this.type = type;
		this.typeId = typeId;
		this.operation = operation;
		this.speed = speed;
		this.suggest = suggest;
		this.depth = depth;
		this.time = time;
		this.frequency = frequency;
	}

	public OperationSuggest(int _id, String type, int typeId,
			String operation, String speed, String suggest, String depth,
			String time, String frequency, String treat) {
		super();
		this._id = _id;
		this.type = type;
		this.typeId = typeId;
		this.operation = operation;
		this.speed = speed;
		this.suggest = suggest;
		this.depth = depth;
		this.time = time;
		this.frequency = frequency;
		this.treat = treat;
	}
	
}
