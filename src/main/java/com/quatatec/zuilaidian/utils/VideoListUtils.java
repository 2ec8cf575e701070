package com.quatatec.zuilaidian.utils;

import com.quatatec.zuilaidian.ui.main.bean.VideoListBean;

import java.util.ArrayList;
import java.util.List;

/**
 * Helpers for the mixed video lists, where videos and ad slots share one adapter list.
 */
public class VideoListUtils {

    /**
     * Inserts an ad slot before the video at 0-based video index first and then before every
     * frequency-th video after it. newRows must already be at the end of items; slots are placed
     * only among them, counting videos across the whole list, so later pages continue the
     * pattern. A slot is a plain Object that the adapters replace with a loaded ad. Example:
     * first 2, frequency 5 puts slots before videos 2, 7, 12 ...
     */
    public static void insertAds(List<Object> items, List<VideoListBean.DataBean.RowsBean> newRows,
                                 int first, int frequency) {
        if (items == null || newRows == null || newRows.isEmpty()) {
            return;
        }
        int start = items.size() - newRows.size();
        if (start < 0) {
            return;
        }
        int videoIndex = 0;
        for (int i = 0; i < start; i++) {
            if (items.get(i) instanceof VideoListBean.DataBean.RowsBean) {
                videoIndex++;
            }
        }
        for (int i = start; i < items.size(); i++) {
            if (!(items.get(i) instanceof VideoListBean.DataBean.RowsBean)) {
                continue;
            }
            if (isAdSlotBefore(videoIndex, first, frequency)) {
                items.add(i, new Object());
                i++;
            }
            videoIndex++;
        }
    }

    private static boolean isAdSlotBefore(int videoIndex, int first, int frequency) {
        if (videoIndex == first) {
            return true;
        }
        return frequency > 0 && videoIndex > first && (videoIndex - first) % frequency == 0;
    }

    /**
     * Up to size rows around index, centred on it where the list allows.
     */
    public static List<VideoListBean.DataBean.RowsBean> subListAround(List<VideoListBean.DataBean.RowsBean> list,
                                                                      int index, int size) {
        int from = Math.max(0, Math.min(index - size / 2, list.size() - size));
        int to = Math.min(list.size(), from + size);
        return new ArrayList<>(list.subList(from, to));
    }

    public static int indexOf(List<VideoListBean.DataBean.RowsBean> list, VideoListBean.DataBean.RowsBean row) {
        return list.indexOf(row);
    }
}
