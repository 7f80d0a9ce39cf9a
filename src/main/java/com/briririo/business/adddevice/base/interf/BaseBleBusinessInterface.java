package com.briririo.business.adddevice.base.interf;

/**
 * 添加设备逻辑第1步，
 * 所有关于添加设备业务的基类
 **/
public interface BaseBleBusinessInterface {
}
