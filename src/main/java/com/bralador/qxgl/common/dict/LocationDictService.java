/*
 * Contract for loading code dictionaries as nested maps of SysCode lists.
 */
package com.bralador.qxgl.common.dict;

import com.bralador.qxgl.entity.SysCode;

import java.util.List;
import java.util.Map;

public interface LocationDictService 
{
	public Map<String, Map<String, List<SysCode>>> loadDict();
}
