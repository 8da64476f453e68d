package com.ixrevan.sns.internal.core.presentation.nfc;

import R9.D0_2;

import android.nfc.NfcAdapter;
import android.nfc.Tag;
import android.nfc.tech.IsoDep;
import android.os.Bundle;

import com.ixrevan.sns.internal.core.analytics.AnalyticsEventBuilder;
import com.ixrevan.sns.internal.core.analytics.PrimaryAction;
import com.ixrevan.sns.internal.core.analytics.PrimaryActionState;
import com.ixrevan.sns.internal.core.presentation.common.ScreenLifecycleNode;
import com.ixrevan.sns.internal.features.presentation.preview.photo.mrtd.MrtdScreen;

import n9.H_2;
import n9.l_2;
import n9.q_2;
import n9.w_2;

import o9.M_2;

/**
 * NFC reader mode is wanted only while the screen should listen and is also in the foreground.
 * onViewDestroyed always passes null to setAdapter.
 */
public final class NfcReadPresenter extends ScreenLifecycleNode {
    public final String name;
    public final NfcDialog presenceChecker;
    public final l_2 readState;
    public final int flags;
    public final Bundle options;
    public final NfcAdapter.ReaderCallback readerCallback;
    public NfcAdapter adapter;
    public boolean isForeground;
    public boolean shouldListen;

    public NfcReadPresenter(MrtdScreen fragment, D9.a_2 readState, D9.a_2 cancel) {
        super(fragment, null);
        this.name = "NfcRead";
        // The dialog reports foreground changes, and each change re-runs updateAdapter.
        this.presenceChecker = new NfcDialog(this, obj -> setForeground(this, ((Boolean) obj).booleanValue()), cancel);
        this.readState = n9.m_2.a(readState);
        // Reader mode polls only for NFC-A and NFC-B tags.
        this.flags = NfcAdapter.FLAG_READER_NFC_A | NfcAdapter.FLAG_READER_NFC_B;
        Bundle bundle = new Bundle();
        // reader presence check delay, in milliseconds
        bundle.putInt("presence", 250);
        this.options = bundle;
        this.readerCallback = tag -> onTagDiscovered(this, tag);
    }

    public static final H_2 setForeground(NfcReadPresenter nfcReadPresenter, boolean foreground) {
        nfcReadPresenter.isForeground = foreground;
        nfcReadPresenter.updateAdapter();
        return H_2.a;
    }

    public static final H_2 onScreenEvent(NfcReadPresenter nfcReadPresenter, NfcEvent nfcEvent) {
        // Listening stays on through both the listening and reading states, so a read in progress
        // keeps reader mode. Any other event turns listening off.
        nfcReadPresenter.setListening((nfcEvent instanceof ListeningState) || (nfcEvent instanceof StateReading));
        return H_2.a;
    }

    /**
     * This does nothing when the adapter is unchanged. The old adapter is disabled before the new
     * one is enabled. Failures are only logged, and the field is updated even when a call throws.
     */
    public final void setAdapter(NfcAdapter nfcAdapter) {
        NfcAdapter currentAdapter = this.adapter;
        if (currentAdapter == nfcAdapter) {
            return;
        }
        if (currentAdapter != null) {
            try {
                currentAdapter.disableReaderMode(this.screen.requireActivity());
                logLifecycle("Stopped NFC listening.");
            } catch (Exception e) {
                logError("Failed to stop NFC listening.", e);
            }
        }
        if (nfcAdapter != null) {
            try {
                nfcAdapter.enableReaderMode(this.screen.requireActivity(), this.readerCallback, this.flags, this.options);
                logLifecycle("Started NFC listening.");
            } catch (Exception e) {
                logError("Failed to start NFC listening.", e);
            }
        }
        this.adapter = nfcAdapter;
    }

    public final void setListening(boolean listen) {
        if (this.shouldListen == listen) {
            return;
        }
        logLifecycle("NFC should listen: " + listen);
        this.shouldListen = listen;
        updateAdapter();
    }

    /**
     * If the screen should listen and is in the foreground, the default adapter is used. If it
     * should listen but is not in the foreground, the presence dialog is shown and the adapter is
     * cleared. Otherwise the adapter is cleared.
     */
    public final void updateAdapter() {
        NfcAdapter defaultAdapter = null;
        if (this.shouldListen && this.isForeground) {
            defaultAdapter = NfcAdapter.getDefaultAdapter(this.screen.requireContext());
        } else if (this.shouldListen && !this.isForeground) {
            this.presenceChecker.show();
        }
        setAdapter(defaultAdapter);
    }

    /**
     * A null tag, or a tag without IsoDep in its tech list, is ignored after the first log line.
     */
    public static final void onTagDiscovered(NfcReadPresenter nfcReadPresenter, Tag tag) {
        nfcReadPresenter.logLifecycle("Got NFC tag");
        if (tag != null) {
            String[] techList = tag.getTechList();
            if (techList != null && o9.m_2.D(techList, "android.nfc.tech.IsoDep")) {
                IsoDep ret = IsoDep.get(tag);
                nfcReadPresenter.logLifecycle("Got IsoDep tag");
                NfcReadState nfcReadState = (NfcReadState) nfcReadPresenter.readState.getValue();
                D0_2 coroutineJob = nfcReadState.readJob;
                if (coroutineJob != null) {
                    D0_2.a_2.a(coroutineJob, null, 1, null);
                }
                nfcReadState.readJob = null;
                // The attempt is raised before the analytics event is built, so the event carries
                // the new number, for example 2 after one earlier attempt.
                int attempt = nfcReadState.getAttempt() + 1;
                nfcReadState.attemptState.handle.f(nfcReadState.attemptState.key, Integer.valueOf(attempt));
                AnalyticsEventBuilder eventBuilder = new AnalyticsEventBuilder().primaryAction(PrimaryAction.NfcScan);
                eventBuilder.primaryActionStates.add(PrimaryActionState.Started);
                q_2[] pairArr = new q_2[3];
                pairArr[0] = w_2.a("attempt", Integer.valueOf(nfcReadState.getAttempt()));
                pairArr[1] = w_2.a("reader", nfcReadState.documentType);
                String str = nfcReadState.sessionId;
                // The third pair is null when there is no sessionId.
                pairArr[2] = str != null ? w_2.a("sessionId", str) : null;
                eventBuilder.payload = M_2.s(o9.m_2.G(pairArr));
                eventBuilder.send(false);
                nfcReadState.progressState.handle.f(nfcReadState.progressState.key, 0);
                NfcReadController.ReadingStep readingStep = NfcReadController.ReadingStep.READING;
                nfcReadState.stepState.handle.f(nfcReadState.stepState.key, readingStep);
                // The new readJob starts only after progress is 0 and the step is READING.
                nfcReadState.readJob = R9.i_2.d(nfcReadState.scope, null, null, new NfcReadResultCollector(nfcReadState, ret, null), 3, null);
            }
        }
    }

    @Override
    public final String getLogPrefix() {
        return this.name;
    }

    @Override
    public final void onViewCreated() {
        // The state is observed before the first updateAdapter, so the listening flag follows
        // screen events from then on.
        observeState((NfcReadState) this.readState.getValue(), obj -> onScreenEvent(this, (NfcEvent) obj));
        updateAdapter();
    }

    @Override
    public final void onViewDestroyed() {
        setAdapter(null);
    }
}
