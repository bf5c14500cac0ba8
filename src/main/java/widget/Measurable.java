package widget;

/** A dial whose geometry is set from the outside through its fields. */
public interface Measurable {
}
