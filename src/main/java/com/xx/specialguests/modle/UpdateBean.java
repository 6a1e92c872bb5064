/*
 * App update record: name, version string, download url, type, number and a force flag.
 */
package com.xx.specialguests.modle;

public class UpdateBean {
    public int id;
    public String name;
    public String version;

    public String url;
    public int type;
    public String create_time;
    public int number;
    public int is_force;
}
