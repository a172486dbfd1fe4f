/*
 * Holds a static, non-final page size of 15 that any code may reassign.
 */
package com.elnonor.core;

public class ConstantsValue {

    /**
     * 每页加载的数据大小
     */
    public static int PAGESIZE = 15;

}
