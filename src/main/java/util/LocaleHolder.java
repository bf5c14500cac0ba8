package util;

/** The shared locale holder of LabelUtils; the views only take the shared instance. */
public final class LocaleHolder {
}
