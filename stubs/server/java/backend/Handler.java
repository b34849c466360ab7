// Stand-in for the app's backend: one route's handler.
package backend;

/** Answers one route. Build the answer with the {@link Reply} helpers. */
public interface Handler {
    Reply handle(Request req) throws Exception;
}
