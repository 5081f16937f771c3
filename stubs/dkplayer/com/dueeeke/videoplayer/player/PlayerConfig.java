/* Stand-in for DKPlayer 2.x (com.dueeeke.videoplayer): player options, kept only (there is no decoder). */
package com.dueeeke.videoplayer.player;

public class PlayerConfig {

    boolean addToPlayerManager, cacheEnabled, looping;

    public static class Builder {

        private final PlayerConfig config = new PlayerConfig();

        /** option flag */
        public Builder addToPlayerManager() {
            config.addToPlayerManager = true;
            return this;
        }

        /** option flag */
        public Builder enableCache() {
            config.cacheEnabled = true;
            return this;
        }

        /** option flag */
        public Builder setLooping() {
            config.looping = true;
            return this;
        }

        public PlayerConfig build() {
            return config;
        }
    }
}
