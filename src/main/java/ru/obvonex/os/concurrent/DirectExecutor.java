package ru.obvonex.os.concurrent;

import androidx.annotation.NonNull;

import java.util.concurrent.Executor;

/**
 * Выполняет задачу сразу в вызывающем потоке
 */
public enum DirectExecutor implements Executor {
    INSTANCE;

    @Override
    public void execute(@NonNull Runnable command) {
        command.run();
    }
}
