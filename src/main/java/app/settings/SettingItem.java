package app.settings;

/**
 * One row of the settings list: its view type and the switch states it starts with.
 */
public class SettingItem {
    /**
     * Defaults before any setter runs: type 0, and both switches false.
     */
    private int type;
    private boolean muteMode, repeat;

    public void setType(int type) {
        this.type = type;
    }

    public int getViewType() {
        return type;
    }

    public void setMuteMode(boolean muteMode) {
        this.muteMode = muteMode;
    }

    public boolean isMuteMode() {
        return muteMode;
    }

    public void setRepeatEnabled(boolean repeat) {
        this.repeat = repeat;
    }

    public boolean isRepeat() {
        return repeat;
    }
}
