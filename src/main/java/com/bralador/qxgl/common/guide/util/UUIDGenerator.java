/*
 * Returns a random UUID as 32 hex characters, with the hyphens removed.
 */
package com.bralador.qxgl.common.guide.util;

import java.util.UUID;

/**
 * 生成32位UUID
 */
public class UUIDGenerator {

	public String generate() {
		return UUID.randomUUID().toString().replace("-", "");
	}
}
