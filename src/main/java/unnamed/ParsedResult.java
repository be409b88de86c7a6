package unnamed;

/**
 * What a ResultParser's request gets back from the server, parsed.
 */
public class ParsedResult {
}
