package com.soltenia.myx.bean;

public class UserInfoData {
}
