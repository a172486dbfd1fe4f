/*
 * Same status and message wrapper as BasePraiseDataJson, but carrying a typed list.
 */
package com.elnonor.core.bean.praise;

import java.io.Serializable;
import java.util.List;

public class BasePraiseListDataJson<T> implements Serializable{

    public String status;
    public String message;
    public List<T> data;

}
