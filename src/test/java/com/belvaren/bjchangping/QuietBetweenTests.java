package com.belvaren.bjchangping;

import backend.Backend;

import org.junit.runner.Description;
import org.junit.runner.notification.RunListener;

/**
 * After each test, waits until the backend replacement has answered what that test's screens asked and
 * has been quiet a moment. Robolectric clears the main looper as it starts setting up the next test and
 * then runs it: an answer delivered in between would run an earlier test's screen code there, where the
 * host has no application yet. Registered with surefire (pom.xml).
 */
public class QuietBetweenTests extends RunListener {

    @Override
    public void testFinished(Description description) {
        Backend.awaitQuiet(150, 5_000);
    }
}
