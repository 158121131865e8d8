// Stand-in for PRDownloader (com.mindorks.android:prdownloader, package com.downloader; not served here): why a download failed.
package com.downloader;

public class Error {
  private final boolean serverError;
  private final boolean connectionError;
  private final int responseCode;
  private final String serverErrorMessage;
  private final Throwable cause;

  Error(boolean serverError, boolean connectionError, int responseCode, String serverErrorMessage, Throwable cause) {
    this.serverError = serverError;
    this.connectionError = connectionError;
    this.responseCode = responseCode;
    this.serverErrorMessage = serverErrorMessage;
    this.cause = cause;
  }

  public boolean isServerError() {
    return serverError;
  }

  public boolean isConnectionError() {
    return connectionError;
  }

  public int getResponseCode() {
    return responseCode;
  }

  public String getServerErrorMessage() {
    return serverErrorMessage;
  }

  public Throwable getConnectionException() {
    return cause;
  }

  @Override
  public String toString() {
    return "Error{server=" + serverError + ", connection=" + connectionError + ", code=" + responseCode
        + ", message=" + serverErrorMessage + ", cause=" + cause + "}";
  }
}
