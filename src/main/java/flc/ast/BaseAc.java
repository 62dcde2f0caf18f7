/*
 * Base class for screens whose view fields are found by reflection: a subclass gives a layout id
 * and a binding type, and may override the click and list-item callbacks, which do nothing by
 * default. The binding type needs a public no-argument constructor and public fields that are
 * views or further binding types.
 */
package flc.ast;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;

import java.lang.reflect.Field;
import java.lang.reflect.ParameterizedType;

/** Shows onCreate()'s layout, binds its views into mDataBinding, then runs initView() and initData(). */
public abstract class BaseAc<T> extends Activity implements View.OnClickListener, OnItemClickListener {
    protected T mDataBinding;
    protected Context mContext;
    private ProgressDialog mDialog;

    /**
     * Overloads the lifecycle onCreate by parameter list; it returns the layout resource id to
     * inflate.
     */
    public abstract int onCreate();

    public abstract void initView();

    public abstract void initData();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        View root = getLayoutInflater().inflate(onCreate(), null);
        setContentView(root);
        try {
            // The type argument is read from the direct superclass, so this works only when the
            // concrete class itself extends BaseAc<X>; a subclass of such a screen would give a
            // plain Class here and the cast would throw.
            mDataBinding = (T) bind((Class<?>) ((ParameterizedType) getClass().getGenericSuperclass()).getActualTypeArguments()[0], root);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        initView();
        initData();
    }

    /** Sets each view field to the view whose id has the field's name; other fields are nested bindings. */
    private Object bind(Class<?> type, View root) throws ReflectiveOperationException {
        Object binding = type.getConstructor().newInstance();
        // getFields lists public fields, inherited ones too, so ActivityIconDetailBinding also
        // gets title and ivImg; nested bindings search the same root view.
        for (Field field : type.getFields()) {
            field.set(binding, View.class.isAssignableFrom(field.getType())
                    ? root.findViewById(getResources().getIdentifier(field.getName(), "id", getPackageName()))
                    : bind(field.getType(), root));
        }
        return binding;
    }

    @Override
    public void onClick(View view) {
        onClickCallback(view);
    }

    public void onClickCallback(View view) {
    }

    @Override
    public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
        onItemClickCallback(adapter, view, position);
    }

    public void onItemClickCallback(BaseQuickAdapter<?, ?> adapter, View view, int position) {
    }

    public void startActivity(Class<?> cls) {
        startActivity(new Intent(this, cls));
    }

    public void showDialog(String msg) {
        mDialog = ProgressDialog.show(this, null, msg);
    }

    public void dismissDialog() {
        mDialog.dismiss();
    }
}
