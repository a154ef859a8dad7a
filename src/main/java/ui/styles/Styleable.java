package ui.styles;

import app.options.DataSource;

/**
 * Contract for objects that apply styling from a DataSource, with an empty Defaults singleton
 * exposed as INSTANCE.
 */
public interface Styleable {
    Defaults INSTANCE = Defaults.INSTANCE;

    void applyStyle(DataSource dataSource);

    public static final class Defaults {
        static final Defaults INSTANCE = new Defaults();

        private Defaults() { }
    }
}
