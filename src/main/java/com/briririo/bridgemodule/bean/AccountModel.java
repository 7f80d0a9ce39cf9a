package com.briririo.bridgemodule.bean;

/**
 * The signed-in user that the page asks for with getUserInfo; it goes to the page as JSON.
 */
public class AccountModel {
    /**
     * Nothing here checks these fields, so any of them may be null.
     */
    public String uid;
    public String nickName;
    public String token;
}
