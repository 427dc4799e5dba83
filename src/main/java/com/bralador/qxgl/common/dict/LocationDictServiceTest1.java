/*
 * A LocationDictService implementation whose loadDict returns null rather than a map, so callers
 * must check for null.
 */
package com.bralador.qxgl.common.dict;

import com.bralador.qxgl.entity.SysCode;

import java.util.List;
import java.util.Map;

public class LocationDictServiceTest1 implements LocationDictService 
{

	public Map<String, Map<String, List<SysCode>>> loadDict() 
	{
		return null;
	}
	
}
