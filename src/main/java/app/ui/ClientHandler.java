package app.ui;

import java.util.Random;

public interface ClientHandler {
    /**
     * Interface fields are implicitly public static final, so every implementation shares this one
     * Random.
     */
    Random random = new Random();

    void init(SerializableProperties properties);

    TableMetadata create(ConnectionHandler handler);

    void start(TableMetadata metadata);

    void stop(TableMetadata metadata);

    void suspend(TableMetadata metadata);

    void resume(TableMetadata metadata);

    void terminate(TableMetadata metadata);

    void setProperty(TableMetadata metadata, TypedProperty property, String value);

    void update(TableMetadata metadata, int value);

    void add(TableMetadata metadata, int index, String name, LineNumbered item);

    void remove(TableMetadata metadata, int index, String name, LineNumbered item);

    TypedProperty getProperty(TableMetadata metadata, String name);

    void refresh(TableMetadata metadata);

    void reset(TableMetadata metadata);

    boolean isActive(TableMetadata metadata);
}
