package com.allavio.smartlife.DB.dao;

import com.allavio.smartlife.bean.OperationRecord;

import java.util.List;

/**
 * Records sit in OPER_RECORD_TABLE. R_ID identifies a row and U_ID the user who owns it.
 */
public interface OperationRecordDao {
	/**
	 * 插入一条操作记录
	 */
	public void insert(OperationRecord or);
	
	/**
	 * 根据用户id获取到该用户的size条操作记录
	 * @param uid 用户id
	 * @param size 获取的条数
	 * @return 返回操作记录集合
	 */
	public List<OperationRecord> getOperaRecord(int uid,int size);
	
	/**
	 * 根据uid获取到该用户操作记录中的记录id，没有记录时返回0
	 */
	public int getRecoidByUid(int uid);
	
	/**
	 * 根据R_ID删除一条操作记录
	 */
	void deleteRecoidByRid(int rid);
}
