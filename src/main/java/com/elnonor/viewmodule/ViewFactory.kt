/*
 * Lazily creates one shared ViewHolderCreate on first access, using IViewHolderCreate by
 * reflection and falling back to DefaultViewHolderCreate on any exception.
 */
package com.elnonor.viewmodule

object ViewFactory {
    val viewHolderCreate: ViewHolderCreate by lazy {
        var create = try {
            var c = Class.forName("com.elnonor.viewmodule.IViewHolderCreate");
            c.getDeclaredConstructor().newInstance() as ViewHolderCreate
        } catch (e: Exception) {
            DefaultViewHolderCreate()
        }
        create
    }
}
