/* Stand-in for DKPlayer 2.x (com.dueeeke.videoplayer): player options, kept only (there is no decoder). */
package com.dueeeke.videoplayer.player;

public class PlayerConfig {

    boolean optionB, optionD, optionG;

    public static class Builder {

        private final PlayerConfig config = new PlayerConfig();

        /** option flag */
        public Builder b() {
            config.optionB = true;
            return this;
        }

        /** option flag */
        public Builder d() {
            config.optionD = true;
            return this;
        }

        /** option flag */
        public Builder g() {
            config.optionG = true;
            return this;
        }

        public PlayerConfig build() {
            return config;
        }
    }
}
