/*
 * Plain data holder for one served area: its id, name and dialing code.
 */
package com.videogo.accountmgt;

/** One country or area the cloud serves: its id, name and telephone code. */
public class AreaInfo {

    public int id;
    public String name;
    public int telephoneCode;
}
