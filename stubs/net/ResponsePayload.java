package net;

// Stand-in: response body.
public record ResponsePayload(String text) {}
