/*
 * Outcome states of a request: requested, completed, canceled, failed or local error.
 */
package chat3;

public enum RequestStatus {

    Requested, Completed, Canceled, Failed, LocalError

}
