/*
 * Shows one video row: an animated cover, a resized still cover, a shortened title, play and like
 * counts, and a click handler. It also sends display statistics for the row. bind fills the views
 * from a row bean and draws nothing for any other item type. It sends a first-display report,
 * which the bean's own exposure flag limits to one per bean, and then on every bind a slide-up or
 * slide-down report chosen by the isExposure argument.
 */
package com.quatatec.zuilaidian.ui.main.fragment.index.video;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.SpanUtils;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.controller.AbstractDraweeController;
import com.facebook.drawee.view.SimpleDraweeView;
import com.quatatec.zuilaidian.R;
import com.quatatec.zuilaidian.app.AppConfig;
import com.quatatec.zuilaidian.ui.main.contract.VideoRowsView;
import com.quatatec.zuilaidian.ui.main.bean.VideoListBean;
import com.quatatec.zuilaidian.utils.ImageUrlUtils;
import com.quatatec.zuilaidian.utils.CommonUtils;
import com.quatatec.zuilaidian.utils.StatisticsUtils;
import com.quatatec.zuilaidian.utils.CountFormatter;

import java.util.Iterator;
import java.util.Map;

public class VideoItemHolder extends VideoHolder {

    SimpleDraweeView coverImage;
    SimpleDraweeView defaultCoverImage;
    ImageView likeIcon;
    TextView descText;
    TextView viewCountText;
    TextView likeCountText;
    RelativeLayout rootLayout;
    Context context;

    /**
     * Holds the latest coverStateNormal argument; true until bind first runs.
     */
    private boolean coverVisible = true;

    public VideoItemHolder(View itemView) {
        super(itemView);
        rootLayout = (RelativeLayout) itemView.findViewById(R.id.rl_root);
        coverImage = (SimpleDraweeView) itemView.findViewById(R.id.img_cover);
        defaultCoverImage = (SimpleDraweeView) itemView.findViewById(R.id.img_cover_default);
        likeIcon = (ImageView) itemView.findViewById(R.id.img_likeState);
        descText = (TextView) itemView.findViewById(R.id.tv_des);
        viewCountText = (TextView) itemView.findViewById(R.id.tv_view_number);
        likeCountText = (TextView) itemView.findViewById(R.id.tv_like_number);
    }



    @Override
    public void bind(Context context, Object item, int position, VideoRowsView videoRowsView, boolean coverStateNormal, int pageType, boolean isExposure) {
        // Both fields are stored before the type check, so they update even when the item is not a
        // row bean.
        this.context = context;
        this.coverVisible = coverStateNormal;
        if (!(item instanceof VideoListBean.DataBean.RowsBean)) {
            return;
        }
        VideoListBean.DataBean.RowsBean rowsBean = (VideoListBean.DataBean.RowsBean) item;
        // Margins are raw pixels: even positions get left 6 and right 3, odd ones left 3 and right
        // 6, all with top 6 and bottom 0.
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(rootLayout.getLayoutParams());
        if (position %2 ==0){
            layoutParams.setMargins(6,6,3,0);
        }else {
            layoutParams.setMargins(3,6,6,0);
        }
        rootLayout.setLayoutParams(layoutParams);
        // Fresco plays the bean's gif address as soon as it loads; coverStateNormal only decides
        // whether that view shows, while the still cover is loaded in either case at the 250 size
        // passed to ImageUrlUtils.
        AbstractDraweeController controller = Fresco.newDraweeControllerBuilder()
                .setAutoPlayAnimations(true)
                .setUri(rowsBean.getGifAddress())
                .build();
        coverImage.setController(controller);
        coverImage.setVisibility(coverStateNormal ? View.VISIBLE : View.GONE);
        defaultCoverImage.setImageURI(ImageUrlUtils.resizeImageUrl(rowsBean.getVideoCover(),250));
        String des = "" + rowsBean.getTitle();

        // Titles over 8 characters break after the 8th; up to 7 more follow on line two, and
        // anything past character 15 becomes "...". A 17-character title shows 1–8, then 9–15 plus
        // "..."; a 12-character title shows 8 then 4.
        SpanUtils spannableBuilder = new SpanUtils();
        if (des.length() > 8) {
            String firstLine = des.substring(0, 8);
            spannableBuilder.appendLine(firstLine);
            if (des.length() > 15) {
                String secondLine = des.substring(8, 15) + "...";
                spannableBuilder.append(secondLine);
            } else {
                String secondLine = des.substring(8);
                spannableBuilder.append(secondLine);
            }
            des = spannableBuilder.create().toString();

        }

        descText.setText(des);
        viewCountText.setText(CountFormatter.formatCount(rowsBean.getView()) + " 次播放");

        // A liked video gets a pink count and the filled like icon; otherwise it gets a white
        // count and the empty icon.
        likeCountText.setTextColor(rowsBean.isLikeState() ? Color.parseColor("#FF5DA9") : Color.WHITE);
        likeCountText.setText(CountFormatter.formatCount(rowsBean.getCollectionNumber()));
        likeIcon.setImageResource(rowsBean.isLikeState() ? R.mipmap.icon_cover_like : R.mipmap.icon_cover_unlike);
        rootLayout.setOnClickListener(v -> onVideoClicked(videoRowsView, rowsBean, v));
        // First tag, or empty when the bean has no tags; only page types 4 and 5 report it.
        String categoryNum = "";
        if (rowsBean.getTags()!=null && rowsBean.getTags().size()>0)
            categoryNum = rowsBean.getTags().get(0);
        StringBuffer sportCategory = new StringBuffer();

        // Appends "#" plus the mapped name for each map key equal to one of the bean's tags, in
        // the map's key order; a tag listed twice adds its name twice. Tags [a, b] with map {a:
        // Run, c: Swim} give "#Run".
        Map<String, String> sportData = AppConfig.getInstance().getTagMap();
        if (sportData != null && rowsBean.getTags() != null) {
            Iterator<String> it = sportData.keySet().iterator();
            while (it.hasNext()) {
                String key = it.next();
                String val = sportData.get(key);
                for (int i = 0; i < rowsBean.getTags().size(); i++) {
                    if (key.equals(rowsBean.getTags().get(i))) {
                        sportCategory.append("#" + val);
                    }
                }
            }
        }
        //单个item 曝光埋点
        if(!rowsBean.isExposure()){
            // The flag is set before reporting, so rebinding the same bean never repeats this
            // report; page types outside 1 to 5 still set it but send nothing.
            rowsBean.setExposure(true);
            if (pageType == 1) {//来电类别
                StatisticsUtils.reportHomeVideoShowOnView(rowsBean.getVideoNumber(),rowsBean.getTitle(),rowsBean.getVideoSource(),"来电",rowsBean.getCategoryNumber(),"");
            } else if (pageType == 2) {//壁纸类	默认为“壁纸”
                StatisticsUtils.reportHomeVideoShowOnView(rowsBean.getVideoNumber(),rowsBean.getTitle(),rowsBean.getVideoSource(),"壁纸",rowsBean.getCategoryNumber(),"");
            }else if (pageType == 3) {//小视频类别
                StatisticsUtils.reportHomeVideoShowOnView(rowsBean.getVideoNumber(),rowsBean.getTitle(),rowsBean.getVideoSource(),"小视频",rowsBean.getCategoryNumber(),"");
            }else if (pageType == 4 ||pageType== 5) {//分类视频类别
                StatisticsUtils.reportHomeVideoShowOnView(rowsBean.getVideoNumber(),rowsBean.getTitle(),rowsBean.getVideoSource(),"分类视频",categoryNum,sportCategory.toString());
            }
        }
        //item 上滑曝光埋点
        if(isExposure){
            // Unlike the block above, this runs on every bind: isExposure true sends a slide-up
            // report, false a slide-down one, and page type 3 sends only number and title.
            if (pageType == 1) {//来电类别
                StatisticsUtils.reportHomeVideoSlideUpShow(rowsBean.getVideoNumber(),rowsBean.getTitle(),rowsBean.getVideoSource(),"来电",rowsBean.getCategoryNumber(),"");
            } else if (pageType == 2) {//壁纸类	默认为“壁纸”
                StatisticsUtils.reportHomeVideoSlideUpShow(rowsBean.getVideoNumber(),rowsBean.getTitle(),rowsBean.getVideoSource(),"壁纸",rowsBean.getCategoryNumber(),"");
            }else if (pageType == 3) {//小视频类别
                StatisticsUtils.reportSmallVideoSlideUp(rowsBean.getVideoNumber(),rowsBean.getTitle());
            }else if (pageType == 4 || pageType== 5) {//分类视频类别
                StatisticsUtils.reportHomeVideoSlideUpShow(rowsBean.getVideoNumber(),rowsBean.getTitle(),rowsBean.getVideoSource(),"分类视频",categoryNum,sportCategory.toString());
            }
        }else{//item 下滑曝光埋点
            if (pageType == 1) {//来电类别
                StatisticsUtils.reportHomeVideoSlideDownShow(rowsBean.getVideoNumber(),rowsBean.getTitle(),rowsBean.getVideoSource(),"来电",rowsBean.getCategoryNumber(),"");
            } else if (pageType == 2) {//壁纸类	默认为“壁纸”
                StatisticsUtils.reportHomeVideoSlideDownShow(rowsBean.getVideoNumber(),rowsBean.getTitle(),rowsBean.getVideoSource(),"壁纸",rowsBean.getCategoryNumber(),"");
            }else if (pageType == 3) {//小视频类别
                StatisticsUtils.reportSmallVideoSlideDown(rowsBean.getVideoNumber(),rowsBean.getTitle());
            }else if (pageType == 4 || pageType== 5) {//分类视频类别
                StatisticsUtils.reportHomeVideoSlideDownShow(rowsBean.getVideoNumber(),rowsBean.getTitle(),rowsBean.getVideoSource(),"分类视频",categoryNum,sportCategory.toString());
            }
        }
    }

    private static void onVideoClicked(VideoRowsView videoRowsView, VideoListBean.DataBean.RowsBean rowsBean, View v) {
        // A click that CommonUtils.isClickTooFast reports as too fast is dropped with no other
        // effect.
        if (CommonUtils.isClickTooFast())
            return;
        videoRowsView.showError(rowsBean.getVideoNumber());
    }
}
