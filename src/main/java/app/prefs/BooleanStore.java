package app.prefs;

public interface BooleanStore {

    boolean setFlag(String key, boolean modifyFlag);

    boolean getFlag(String key, boolean defValue);
}
