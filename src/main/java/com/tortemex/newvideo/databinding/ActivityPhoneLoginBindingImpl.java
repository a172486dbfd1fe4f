/*
 * Connects the phone-login layout to a PhoneLoginViewModel through two-way data binding: the phone
 * and password edit texts mirror two MutableLiveData strings, and a text view shows an
 * ObservableField location code. Setting the view model, or a change in any of the three observed
 * values, sets a bit in mDirtyFlags and requests a rebind. executeBindings then takes a snapshot
 * of those bits and refreshes only the views whose bits are set. Typing flows the other way,
 * through the two InverseBindingListener fields, which write the edit text's string back into the
 * matching LiveData. The constructor calls invalidateAll, so the first pass does a full bind and
 * attaches the text watchers.
 */
package com.tortemex.newvideo.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.elnonor.video.R;

public class ActivityPhoneLoginBindingImpl extends ActivityPhoneLoginBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each view that has an id but no binding expression to a slot in the bindings array;
        // slots 4 to 13 come from here, while slots 0 to 3 hold the root, the location text view
        // and the two edit texts.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.ly_Root, 4);
        sViewsWithIds.put(R.id.iv_back, 5);
        sViewsWithIds.put(com.tortemex.newvideo.R.id.ly_area, 6);
        sViewsWithIds.put(com.tortemex.newvideo.R.id.iv_phone_clear, 7);
        sViewsWithIds.put(com.tortemex.newvideo.R.id.iv_pw_look, 8);
        sViewsWithIds.put(com.tortemex.newvideo.R.id.view_pw_cut, 9);
        sViewsWithIds.put(com.tortemex.newvideo.R.id.iv_pw_clear, 10);
        sViewsWithIds.put(com.tortemex.newvideo.R.id.bt_login, 11);
        sViewsWithIds.put(com.tortemex.newvideo.R.id.bt_forget_pw, 12);
        sViewsWithIds.put(com.tortemex.newvideo.R.id.bt_register, 13);
    }
    // views
    @NonNull
    private final LinearLayout mboundView0;
    /**
     * Slot 1 of the bindings array; it displays the location code and has no field in the
     * superclass, so it is kept here.
     */
    @NonNull
    private final android.widget.TextView mboundView1;
    // Inverse Binding Event Handlers
    private androidx.databinding.InverseBindingListener etPhoneandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.getPhone()
            //         is viewModel.getPhone().setValue((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(etPhone);
            // viewModel
            com.tortemex.newvideo.business.account.viewmodel.PhoneLoginViewModel viewModel = mViewModel;
            // viewModel.getPhone()
            androidx.lifecycle.MutableLiveData<java.lang.String> viewModelPhone = null;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.getPhone() != null
            boolean viewModelPhoneJavaLangObjectNull = false;



            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                viewModelPhone = viewModel.getPhone();

                viewModelPhoneJavaLangObjectNull = (viewModelPhone) != (null);
                if (viewModelPhoneJavaLangObjectNull) {




                    viewModelPhone.setValue(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    /**
     * Same path as the phone listener, carrying etPw's text into viewModel.getPw(), with the same
     * two null checks.
     */
    private androidx.databinding.InverseBindingListener etPwandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.getPw()
            //         is viewModel.getPw().setValue((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(etPw);
            // viewModel
            com.tortemex.newvideo.business.account.viewmodel.PhoneLoginViewModel viewModel = mViewModel;
            // viewModel.getPw()
            androidx.lifecycle.MutableLiveData<java.lang.String> viewModelPw = null;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.getPw() != null
            boolean viewModelPwJavaLangObjectNull = false;



            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                viewModelPw = viewModel.getPw();

                viewModelPwJavaLangObjectNull = (viewModelPw) != (null);
                if (viewModelPwJavaLangObjectNull) {




                    viewModelPw.setValue(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    /**
     * One bit per dependency: 0x1 location code, 0x2 password, 0x4 phone, 0x10 the viewModel
     * variable, 0x20 a full invalidation. It starts with every bit set, and the constructor's
     * invalidateAll narrows it to 0x20.
     */
    private long mDirtyFlags = -1;


    public ActivityPhoneLoginBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Fourteen slots: the root, three bound views and the ten id-only views listed in
        // sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    private ActivityPhoneLoginBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 3 is the number of observable slots this binding registers: 0 for the location code,
        // 1 for the password and 2 for the phone, the same numbers onFieldChange switches on.
        super(bindingComponent, root, 3
            , (android.widget.Button) bindings[12]
            , (android.widget.Button) bindings[11]
            , (android.widget.Button) bindings[13]
            , (android.widget.EditText) bindings[2]
            , (android.widget.EditText) bindings[3]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.ImageView) bindings[10]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.RelativeLayout) bindings[6]
            , (android.widget.LinearLayout) bindings[4]
            , (android.view.View) bindings[9]
            );
        // Clears the tags that mapBindings used to find the bound views.
        this.etPhone.setTag(null);
        this.etPw.setTag(null);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        // Associates this binding with the root view, so the binding can later be looked up from
        // that view.
        setRootTag(root);
        // Sets bit 0x20, so the first executeBindings reads every value and installs both text
        // watchers.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns instead of OR-ing: 0x20 on its own passes every mask in executeBindings
                // (0x37, 0x31, 0x32, 0x34 and 0x20), so no other bit is needed.
                mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts as pending, including one set by an observer after the last bind.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns false for any id other than 1 or 2, telling the caller the variable is not part
        // of this layout; a value of the wrong type throws ClassCastException at the cast.
        boolean variableSet = true;
        // 1: view, 2: viewModel
        if (1 == variableId) {
            setView((com.tortemex.newvideo.business.account.activity.PhoneLoginActivity) variable);
        }
        else if (2 == variableId) {
            setViewModel((com.tortemex.newvideo.business.account.viewmodel.PhoneLoginViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setView(@Nullable com.tortemex.newvideo.business.account.activity.PhoneLoginActivity View) {
        // Only stores the activity; no dirty bit is set and no rebind is requested.
        this.mView = View;
    }
    @Override
    public void setViewModel(@Nullable com.tortemex.newvideo.business.account.viewmodel.PhoneLoginViewModel ViewModel) {
        // Bit 0x10 passes all three read masks, so the next bind re-reads all three values from
        // the new view model and moves the observers to its fields. With a null view model, all
        // three setText calls receive null.
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        // Tells listeners of this binding that variable id 2 changed.
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot number passed to updateRegistration or
        // updateLiveDataRegistration in executeBindings. A true result tells the base class to
        // schedule a rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelLocationCode((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeViewModelPw((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeViewModelPhone((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelLocationCode(androidx.databinding.ObservableField<java.lang.String> ViewModelLocationCode, int fieldId) {
        // Only fieldId 0, a change of the whole value, marks the location-code bit. Any other id
        // returns false and leaves the flags untouched.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelPw(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelPw, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelPhone(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelPhone, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Taking the snapshot and clearing the flags under the lock means a change that arrives
        // while views are updating sets fresh bits for the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelPhoneGetValue = null;
        java.lang.String viewModelLocationCodeGet = null;
        java.lang.String viewModelPwGetValue = null;
        com.tortemex.newvideo.business.account.viewmodel.PhoneLoginViewModel viewModel = mViewModel;
        androidx.lifecycle.MutableLiveData<java.lang.String> viewModelPw = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> viewModelPhone = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelLocationCode = null;

        // 0x37 is the union of every bit that requires a value read. For example, a password
        // change sets only 0x2, which passes this mask and 0x32 but not 0x31 or 0x34, so only the
        // password is read and only etPw is updated.
        if ((dirtyFlags & 0x37L) != 0) {
            if ((dirtyFlags & 0x31L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.getLocationCode()
                        viewModelLocationCode = viewModel.getLocationCode();
                    }
                    // Registering after the read points observer slot 0 at the current view
                    // model's field. With a null view model, null is passed, which drops the
                    // previous registration.
                    updateRegistration(0, viewModelLocationCode);
                    if (viewModelLocationCode != null) {
                        // read viewModel.getLocationCode().get()
                        viewModelLocationCodeGet = viewModelLocationCode.get();
                    }
            }
            if ((dirtyFlags & 0x32L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.getPw()
                        viewModelPw = viewModel.getPw();
                    }
                    updateLiveDataRegistration(1, viewModelPw);
                    if (viewModelPw != null) {
                        // read viewModel.getPw().getValue()
                        viewModelPwGetValue = viewModelPw.getValue();
                    }
            }
            if ((dirtyFlags & 0x34L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.getPhone()
                        viewModelPhone = viewModel.getPhone();
                    }
                    updateLiveDataRegistration(2, viewModelPhone);
                    if (viewModelPhone != null) {
                        // read viewModel.getPhone().getValue()
                        viewModelPhoneGetValue = viewModelPhone.getValue();
                    }
            }
        }
        // The phone value was read in this pass whenever this mask passes, so the text written is
        // never left over from an earlier view model.
        if ((dirtyFlags & 0x34L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.etPhone, viewModelPhoneGetValue);
        }
        // Only a full invalidation attaches the watchers, so they are installed once. They read
        // mViewModel at the moment they fire, so a later setViewModel does not need to reattach
        // them.
        if ((dirtyFlags & 0x20L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.etPhone, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, etPhoneandroidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.etPw, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, etPwandroidTextAttrChanged);
        }
        if ((dirtyFlags & 0x32L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.etPw, viewModelPwGetValue);
        }
        if ((dirtyFlags & 0x31L) != 0) {

            // The location code flows one way only: mboundView1 has no watcher, so it displays the
            // value but never writes it back.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, viewModelLocationCodeGet);
        }
    }
}
