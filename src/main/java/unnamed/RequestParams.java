package unnamed;

/**
 * What a ResultParser's request sends to the server.
 */
public class RequestParams {
}
