/*
 * Sets per-item margins for a comment list backed by a CommentAdapter. getItemOffsets reads the
 * CommentInfo at the view's position and picks the left, top, right and bottom margins from its
 * comment_type. The final adapter item gets an extra bottom margin of bottomExtrasSpace plus 50dp.
 * Adapters of any other type get only the base offsets. onDraw adds nothing to the base drawing.
 * The paint starts with the skin's list_divider colour and changes through setDividerColor.
 */
package com.tortemex.newvideo.widget.decoration;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.TypedValue;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import cn.seldato.skin.manager.cusattr.ColorDecoration;
import cn.seldato.skin.manager.loader.SkinManager;

import com.elnonor.core.bean.comment.CommentInfo;
import com.elnonor.log.AppLogUtils;
import com.tortemex.newvideo.R;
import com.tortemex.newvideo.business.comment.adapter.CommentAdapter;

public class CommentDecoration extends RecyclerView.ItemDecoration implements ColorDecoration {

    /**
     * Measured in dp: getItemOffsets multiplies it by the pixels per dp before adding it.
     */
    private int bottomExtrasSpace;//RecyclerView在布局文件中多出来的布局，其宽度
    private Paint paint;
    /**
     * getItemOffsets computes its own local dp1 from the view's resources instead of reading this
     * field.
     */
    private float dp1;

    public CommentDecoration(Context context) {
        dp1 = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 1, context.getResources().getDisplayMetrics());
        paint = new Paint();
        paint.setColor(SkinManager.getInstance().getColor(R.color.list_divider));
    }

    public CommentDecoration(Context context, int ExtrasSpace) {
        this(context);
        bottomExtrasSpace = ExtrasSpace;
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        super.onDraw(c, parent, state);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        float dp1 = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 1, view.getResources().getDisplayMetrics());
        int itemPosition = parent.getChildAdapterPosition(view);
        final RecyclerView.Adapter adapter = parent.getAdapter();
        if (adapter instanceof CommentAdapter) {
            CommentAdapter commentAdapter = (CommentAdapter) adapter;
            // A position of -1, or any position at or past the comment list size, gets zero on all
            // four sides. The early return skips the final-item padding too.
            if (itemPosition < 0 || commentAdapter.getItems().size() <= itemPosition) {
                // empty view 时 不需要空白
                outRect.top = 0;
                outRect.left = 0;
                outRect.right = 0;
                outRect.bottom = 0;
                return;
            }
            if (commentAdapter.getItems().size() > 0) {
                CommentInfo commentInfo = commentAdapter.getItems().get(itemPosition);
                AppLogUtils.INSTANCE.d("commentInfo position " + itemPosition + " " + commentInfo);
                // Type 1 margins depend on the child list. An empty list gives a 16dp bottom and a
                // non-empty one 24dp. A null child list leaves the zeros from the base call. At
                // density 2, the 6dp top and 12dp left become 12 and 24 px.
                if (commentInfo.getComment_type() == 1) {
                    // 设置一级评论的空白
                    if (commentInfo.getChild() != null && commentInfo.getChild().size() == 0) {
                        outRect.top = (int) (6 * dp1);
                        outRect.left = (int) (12 * dp1);
                        outRect.right = outRect.bottom = (int) (16 * dp1);
                    } else if (commentInfo.getChild() != null && commentInfo.getChild().size() > 0) {
                        outRect.top = (int) (6 * dp1);
                        outRect.left = (int) (12 * dp1);
                        outRect.right = (int) (16 * dp1);
                        outRect.bottom = (int) (24 * dp1);
                    }
                } else if (commentInfo.getComment_type() == 2) {
                    // This previous-item comparison only writes a log line; the margins below are
                    // the same whether or not the parent ids match.
                    if (itemPosition > 0) {
                        String parent_id = commentInfo.getParent_id();
                        CommentInfo previousCommentInfo = commentAdapter.getItems().get(itemPosition - 1);
                        if (parent_id.equals(previousCommentInfo.get_id())) {
                            AppLogUtils.INSTANCE.d("UIView", "info " + commentInfo.getParent_id() + " lastItemId " + previousCommentInfo.get_id());
                        }
                    }
                    // 设置二级评论的空白
                    outRect.left = (int) (56 * dp1);
                    // A 56dp left margin indents these items under their parent, against 12dp for
                    // type 1.
                    outRect.bottom = outRect.right = (int) (16 * dp1);
                } else if (commentInfo.getComment_type() == 3 || commentInfo.getComment_type() == 4) {
                    // 展开与收起二级评论的空白
                    outRect.top = (int) (2 * dp1);
                    outRect.left = (int) (56 * dp1);
                    outRect.bottom = outRect.right = (int) (16 * dp1);
                } else if (commentInfo.getComment_type() == 7) {
                    // Type 7 sets no top margin, so the top stays at the base value.
                    outRect.left = (int) (48 * dp1);
                    outRect.right = (int) (16 * dp1);
                    outRect.bottom = (int) (12 * dp1);
                } else if (commentInfo.getComment_type() == 8) {
                    outRect.top = (int) (18 * dp1);
                    outRect.left = (int) (12 * dp1);
                    outRect.right = (int) (16 * dp1);
                    outRect.bottom = (int) (20 * dp1);
                }
                // Checked against getItemCount rather than the item list, and added to the margin
                // the type already chose. With bottomExtrasSpace 10 and density 3, (10 + 50) * 3 =
                // 180 px goes on top of that margin.
                if (itemPosition == commentAdapter.getItemCount() - 1) {
                    // 最底部加一个最小高度
                    outRect.bottom = outRect.bottom + (int) ((bottomExtrasSpace + 50) * dp1);
                }
            }
        }
    }


    public int getBottomExtrasSpace() {
        return bottomExtrasSpace;
    }

    /**
     * Takes effect the next time the RecyclerView asks for item offsets.
     */
    public void setBottomExtrasSpace(int bottomExtrasSpace) {
        this.bottomExtrasSpace = bottomExtrasSpace;
    }

    @Override
    public void setDividerColor(int dividerColor) {
        paint.setColor(dividerColor);
    }
}
