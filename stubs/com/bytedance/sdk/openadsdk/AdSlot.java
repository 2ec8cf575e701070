package com.bytedance.sdk.openadsdk;

/**
 * Stand-in for the Pangle (bytedance open ad) SDK, which no registry serves: what an ad request asks
 * for. The stand-in answers every request with no ad, so it keeps none of it.
 */
public class AdSlot {

    public static class Builder {

        public Builder setCodeId(String codeId) {
            return this;
        }

        public Builder setSupportDeepLink(boolean support) {
            return this;
        }

        public Builder setImageAcceptedSize(int width, int height) {
            return this;
        }

        public Builder setAdCount(int adCount) {
            return this;
        }

        public Builder setOrientation(int orientation) {
            return this;
        }

        public AdSlot build() {
            return new AdSlot();
        }
    }
}
