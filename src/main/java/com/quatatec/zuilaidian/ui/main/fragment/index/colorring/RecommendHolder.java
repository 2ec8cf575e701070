/*
 * Renders the popular-recommendation block as a list of songs. Tapping a row previews its song
 * through the shared AudioPlayer, looping until stopped, and reveals that row's buttons for
 * setDefault and setUser. RecommendAdapter keeps the single playing row index in playingPosition,
 * or -1 when nothing plays. Each tap updates that index, starts or stops audio and calls
 * notifyDataSetChanged, so every row rebinds to the playing or idle look. Play and set actions are
 * posted to the default EventBus as PlayEvent objects carrying from "CRF" and the row's bean, and
 * each action is also reported to StatisticsUtils.
 */
package com.quatatec.zuilaidian.ui.main.fragment.index.colorring;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quatatec.zuilaidian.R;
import com.quatatec.zuilaidian.ui.main.bean.ColorRingBean;
import com.quatatec.zuilaidian.ui.main.bean.ColorRingRecommendBean;
import com.quatatec.zuilaidian.utils.CommonUtils;
import com.quatatec.zuilaidian.utils.CountFormatter;
import com.quatatec.zuilaidian.utils.DeviceUtils;
import com.quatatec.zuilaidian.utils.StatisticsUtils;
import com.quatatec.zuilaidian.utils.event.PlayEvent;
import com.quatatec.zuilaidian.utils.AudioPlayer;

import java.util.List;

public class RecommendHolder extends ColorRingHolder {
    RecyclerView recyclerView;

    public RecommendHolder(View itemView) {
        super(itemView);
        recyclerView = itemView.findViewById(R.id.recyclerView);
    }

    @Override
    public void bind(Context context,ColorRingBean item) {
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        // Only type 4 beans carry recommendation rows.
        if (item.getType() == 4) {
            ColorRingRecommendBean bean = (ColorRingRecommendBean) item;
            // A preview started by the old adapter is stopped before that adapter is replaced. The
            // new adapter starts with playingPosition -1 and would otherwise show every row idle
            // while audio keeps playing.
            RecyclerView.Adapter<?> old = recyclerView.getAdapter();
            if (old instanceof RecommendAdapter && ((RecommendAdapter) old).playingPosition != -1) {
                AudioPlayer.getInstance().stop();
            }
            // Each bind installs a new adapter, so any playing state is dropped with the old one.
            recyclerView.setAdapter(new RecommendAdapter(context, bean));
        }
    }

    static class RecommendAdapter extends RecyclerView.Adapter<RecommendAdapter.RecommendItemHolder> {

        Context context;

        public class RecommendItemHolder extends RecyclerView.ViewHolder {

            RelativeLayout root;
            ImageView cover;
            ImageView cvIcon;
            ImageView hintIcon;
            TextView musicName;
            TextView singer;
            TextView playCount;
            LinearLayout setLayout;
            RelativeLayout setDefault;
            RelativeLayout setUser;

            public RecommendItemHolder(View itemView) {
                super(itemView);

                root = itemView.findViewById(R.id.rl_root);
                cover = itemView.findViewById(R.id.ivLogo);
                cvIcon = itemView.findViewById(R.id.ivCv);
                hintIcon = itemView.findViewById(R.id.ivHint);
                musicName = itemView.findViewById(R.id.tvMusicName);
                singer = itemView.findViewById(R.id.tvSinger);
                playCount = itemView.findViewById(R.id.tvPlayCount);
                setLayout = itemView.findViewById(R.id.llset);
                setDefault = itemView.findViewById(R.id.rlSetDef);
                setUser = itemView.findViewById(R.id.rlSetUser);
            }
        }

        List<ColorRingRecommendBean.DataBean.RowsBean> rows;
        ColorRingRecommendBean bean;
        /**
         * Index of the row being previewed, or -1 when none. At most one row is marked as playing,
         * because a new play overwrites this value.
         */
        int playingPosition = -1;
        /**
         * 60dp converted to pixels once, when the adapter is built.
         */
        int iconSize;

        public RecommendAdapter(Context context, ColorRingRecommendBean bean) {
            this.context = context;
            // Reads bean.data.getRows(), so the bean's data must be present; the rows list is held
            // by reference, not copied.
            this.rows = bean.data.getRows();
            this.bean = bean;
            iconSize = DeviceUtils.dpToPx( 60.0F);
        }

        @NonNull
        @Override
        public RecommendItemHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.adatper_cr_item_recomm, parent, false);

            return new RecommendItemHolder(convertView);
        }

        @Override
        public void onBindViewHolder(@NonNull RecommendItemHolder holder, int position) {
            // A view that scrolls off is discarded rather than reused, so a running cover rotation
            // never carries over to another position.
            holder.setIsRecyclable(false);

            ColorRingRecommendBean.DataBean.RowsBean rowsBean = rows.get(position);
            holder.musicName.setText(rowsBean.getTitle());
            holder.singer.setText(rowsBean.getSinger());

            // The shown count comes from CountFormatter; a play below raises it by one in memory,
            // and the rebind then shows the new figure.
            holder.playCount.setText(CountFormatter.formatCount(rowsBean.getShowListenNumber()));

            // Idle look: the buttons are hidden, the resume icon is shown, the text is white and
            // any cover rotation is cancelled.
            if (playingPosition == -1) {
                holder.setLayout.setVisibility(View.GONE);
                holder.cvIcon.setImageResource(R.mipmap.icon_music_cc_resume);
                holder.hintIcon.setImageResource(R.mipmap.erji);
                holder.musicName.setTextColor(context.getResources().getColor(R.color.white));
                holder.singer.setTextColor(context.getResources().getColor(R.color.color_white_60));
                holder.playCount.setTextColor(context.getResources().getColor(R.color.color_white_60));
                Animation animation = holder.cover.getAnimation();
                if (animation != null) {
                    animation.cancel();
                }
            } else if (playingPosition != -1) {
                // Playing look: the buttons are shown, the pause icon and accent colours are used,
                // and the cover gets an endless rotation.
                if (playingPosition == position) {
                    holder.setLayout.setVisibility(View.VISIBLE);
                    holder.cvIcon.setImageResource(R.mipmap.icon_music_cc_pause);
                    holder.hintIcon.setImageResource(R.mipmap.erji_red);
                    holder.musicName.setTextColor(context.getResources().getColor(R.color.color_E7387A));
                    holder.singer.setTextColor(context.getResources().getColor(R.color.color_E7387A_60));
                    holder.playCount.setTextColor(context.getResources().getColor(R.color.color_E7387A_60));
                    // A pivot of 0.5 of the view's own width and height is its centre. One full
                    // turn takes 5000 ms, runs at constant speed and repeats without end.
                    Animation animation = new RotateAnimation(0,360,Animation.RELATIVE_TO_SELF,0.5f,Animation.RELATIVE_TO_SELF,0.5f);
                    animation.setDuration(5000);
                    animation.setRepeatCount(Animation.INFINITE);
                    animation.setInterpolator(new LinearInterpolator());
                    holder.cover.startAnimation(animation);
                } else {
                    holder.setLayout.setVisibility(View.GONE);
                    holder.cvIcon.setImageResource(R.mipmap.icon_music_cc_resume);
                    holder.hintIcon.setImageResource(R.mipmap.erji);
                    holder.musicName.setTextColor(context.getResources().getColor(R.color.white));
                    holder.singer.setTextColor(context.getResources().getColor(R.color.color_white_60));
                    holder.playCount.setTextColor(context.getResources().getColor(R.color.color_white_60));
                    Animation animation = holder.cover.getAnimation();
                    if (animation != null) {
                        animation.cancel();
                    }
                }
            }
            // 点击播放或暂停按钮
            holder.root.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (CommonUtils.isClickTooFast()){
                        return;
                    }
                    StatisticsUtils.reportRingClick(String.valueOf(position+1),rowsBean.getCategoryNumber(),rowsBean.getTitle(),"AC010","人气推荐");
                    // The buttons' visibility serves as this row's playing flag. If they are
                    // visible, this row is the one playing, so the tap stops it.
                    if (holder.setLayout.getVisibility() == View.VISIBLE) { // 点击当前正在播放的歌曲，隐藏
                        playingPosition = -1;
                        holder.setLayout.setVisibility(View.GONE);
                        AudioPlayer.getInstance().stop();
                        StatisticsUtils.reportRingPopularPlay(String.valueOf(position+1),rowsBean.getCategoryNumber(),rowsBean.getTitle(),"AC010","人气推荐",false);

                    } else {
                        // 点击隐藏的歌曲，显示并播放当前行歌曲。
                        playingPosition = position;
                        // A row that was playing before needs no separate handling:
                        // playingPosition now points here, and notifyDataSetChanged below restyles
                        // that row as idle.
                        holder.setLayout.setVisibility(View.VISIBLE);
                        // On completion the listener plays the same address again and passes
                        // itself, so the preview loops until stop is called.
                        AudioPlayer.getInstance().play(rowsBean.getAudioAddress(), new com.pili.pldroid.player.PLOnCompletionListener() {
                            @Override
                            public void onCompletion() {
                                AudioPlayer.getInstance().play(rowsBean.getAudioAddress(),this);
                            }
                        });
                        // The listen count changes only in memory. For example, 99 becomes 100 and
                        // appears after the rebind.
                        rowsBean.setShowListenNumber(rowsBean.getShowListenNumber()+1);
                        // Posts event type 10 with autoPlay set, and subscribers receive the row
                        // bean through data.
                        PlayEvent playEvent = new PlayEvent(10);
                        playEvent.from = "CRF";
                        playEvent.autoPlay = true;
                        playEvent.data = rowsBean;
                        org.greenrobot.eventbus.EventBus.getDefault().post(playEvent);

                        StatisticsUtils.reportRingPopularPlay(String.valueOf(position+1),rowsBean.getCategoryNumber(),rowsBean.getTitle(),"AC010","人气推荐",true);

                    }
                    // Rebinds every row so that one row, or none, shows the playing look.
                    notifyDataSetChanged();
                }
            });
            // 点击默认按钮
            holder.setDefault.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (CommonUtils.isClickTooFast()){
                        return;
                    }
                    StatisticsUtils.reportRingSetDefault(rowsBean.getCategoryNumber(),rowsBean.getTitle(),"AC010","人气推荐");


                    // This click only reports and posts type 1 with the row bean; any action
                    // happens in PlayEvent subscribers.
                    PlayEvent playEvent = new PlayEvent(1);
                    playEvent.from = "CRF";
                    playEvent.data = rowsBean;
                    org.greenrobot.eventbus.EventBus.getDefault().post(playEvent);
                }
            });
            // 点击设置为她按钮
            holder.setUser.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (CommonUtils.isClickTooFast()){
                        return;
                    }                   StatisticsUtils.reportRingSetForTa(rowsBean.getCategoryNumber(),rowsBean.getTitle(),"AC010","人气推荐");

                    // Works the same as the default button, but posts type 2 and sends the
                    // set-for-TA report.
                    PlayEvent playEvent = new PlayEvent(2);
                    playEvent.from = "CRF";
                    playEvent.data = rowsBean;
                    org.greenrobot.eventbus.EventBus.getDefault().post(playEvent);
                }
            });
        }

        @Override
        public int getItemCount() {
            return rows.size();
        }
    }
}
