/*
 * Contract for objects that release what they hold when dispose is called.
 */
package ch.peldenia.util.model.dispose;

public interface IDisposable {

    void dispose();
}
