package com.bralador.qxgl.common.guide;

/**
 * 引导工具包
 */
public class GuideUtils
{
}
