/*
 * Lets a tester type a hybrid URL and open it through RouterManager. Each non-empty entry is saved
 * in a SharePreUtils list under the key "string". On start the saved list is deduplicated through
 * a HashSet and shown in a RecyclerView. Tapping a row starts HybridActivity directly with that
 * URL as "hybrid_url", without going through the router. The list is built once in onCreate, so
 * URLs typed during this session appear only after the activity is created again.
 */
package com.tortemex.newvideo.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.elnonor.hybrid.core.manage.RouterManager;
import com.tortemex.newvideo.R;
import com.tortemex.newvideo.base.BaseFragmentActivity;
import com.tortemex.newvideo.utils.SharePreUtils;
import com.tortemex.video.core.utils.ToastUtils;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class HybridTestActivity extends BaseFragmentActivity {

    private EditText mEditText;
    private TextView mTextView;
    private RecyclerView mRecyclerView;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_test_hybrid);

        mEditText = findViewById(R.id.et_input);
        mTextView = findViewById(R.id.tv_jump);
        mRecyclerView = findViewById(R.id.rv_input_list);

        List<String> dataList = SharePreUtils.getInstance().getDataList("string");
        // The HashSet drops repeats, for example [a, b, a] gives two rows, but the saved order is
        // not kept.
        Set<String> stringSet = new HashSet<>(dataList);
        List<String> dataList1 = new ArrayList<>(stringSet);

        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        UrlAdapter urlAdapter = new UrlAdapter(this, dataList1);
        mRecyclerView.setAdapter(urlAdapter);


        mTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                String url = mEditText.getText().toString();

                if (!TextUtils.isEmpty(url)) {
                    //保存入list
                    List<String> arrayList = SharePreUtils.getInstance().getDataList("string");
                    // Appends to the full saved list, duplicates included. Deduplication happens
                    // only when the list is displayed.
                    arrayList.add(url);
                    SharePreUtils.getInstance().setDataList("string", arrayList);
                    // The URL is saved before navigating. The adapter on screen is not updated.
                    RouterManager.getInstance().navigate(url, HybridTestActivity.this);
                } else {
                    ToastUtils.getInstance().showShortToast("請輸入網址");
                }
            }
        });
    }


    public class UrlAdapter extends RecyclerView.Adapter<UrlAdapter.UrlViewHolder> {

        private List<String> fileList;
        //定义上下文
        private Context mContext;

        public UrlAdapter(@NonNull Context mContext, List<String> dataList) {
            //将上下文和list集合传过来
            this.mContext = mContext;
            // Keeps a reference to the deduplicated list built in onCreate.
            this.fileList = dataList;
        }

        /**
         * 用于创建内部类UrlViewHolder
         */
        @NonNull
        @Override
        public UrlViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            //将item_log.xml传进来
            View view = LayoutInflater.from(mContext).inflate(R.layout.item_log, parent, false);
            return new UrlViewHolder(view);
        }

        /**
         * 用于绑定数据
         */
        @Override
        public void onBindViewHolder(@NonNull UrlViewHolder holder, int position) {
            //绑定数据
            holder.mTextView.setText(fileList.get(position));
            // Each bind sets a new listener that opens the row's URL in HybridActivity.
            holder.mTextView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //item的点击事件
                    String url = fileList.get(position);
                    Intent intent = new Intent(mContext, HybridActivity.class);
                    intent.putExtra("hybrid_url", url);
                    HybridTestActivity.this.startActivity(intent);
                }
            });
        }

        /**
         * 长度
         */
        @Override
        public int getItemCount() {
            // Equals the number of distinct saved URLs.
            return fileList.size();
        }

        public class UrlViewHolder extends RecyclerView.ViewHolder {

            private TextView mTextView;

            public UrlViewHolder(@NonNull View itemView) {
                super(itemView);
                // Shows the URL in the file-name text view of the item_log layout.
                mTextView = itemView.findViewById(R.id.tv_log_file_name);
            }
        }
    }
}
