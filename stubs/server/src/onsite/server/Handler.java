package onsite.server;

/** Answers one request. Runs while holding the store's lock, so it may read and change the store freely. */
public interface Handler {
    Reply handle(Req req) throws Exception;
}
