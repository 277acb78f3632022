package com.torteren.secondmoveliveproject.SqlitUtils.sqlitbean;

/** The signed-in user's local row. */
public class UserDataBean {
    public Integer userId;
}
