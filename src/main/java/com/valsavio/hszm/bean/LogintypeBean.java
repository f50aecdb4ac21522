package com.valsavio.hszm.bean;

/**
 * 第三方登录方式（只解析成列表，不读字段）
 */
public class LogintypeBean {
}
