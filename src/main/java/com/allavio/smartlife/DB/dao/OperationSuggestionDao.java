/*
 * Declares how operation-guidance entries are stored and looked up by their type id.
 */
package com.allavio.smartlife.DB.dao;

import com.allavio.smartlife.bean.OperationSuggest;

import java.util.List;

public interface OperationSuggestionDao {
	/**
	 * 插入一条操作指导数据
	 */
	public void insert(OperationSuggest os);
	
	/**
	 * 根据服务id获取到该服务的操作指导数据
	 */
	public List<OperationSuggest> getOperaSuggest(int typeId);
}
