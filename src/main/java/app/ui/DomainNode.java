package app.ui;

/**
 * A server-side object that the metadata reader lists as a domain, such as a long-running
 * operation.
 */
public interface DomainNode extends NamedObject {

}
