/*
 * Declares an empty public class with no fields, methods or constructors.
 */
package com.elrerex.subtitle;

public class MyClass {
}
