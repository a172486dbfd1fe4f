/*
 * Plain tag record whose string fields start empty rather than null.
 */
package com.elnonor.core.bean.awhile;

public class AwhileTagInfo {
    public String _id = "";
    public String title = "";
    public String created_time = "";
    public String modified_time = "";
    public String cover = "";
}
