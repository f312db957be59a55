/*
 * Builds and keeps 138 final provider fields, provider0 through provider137, all filled in the
 * constructor, each from this component and an index equal to its own number. Most come from
 * CameraFeatureUtils.createFlowFromFrames or from la.b_2.a wrapped around a LocaleProvider.
 * provider30 and provider32 start as empty la.a_2 holders that get their targets later in the same
 * constructor, and provider0 is assembled by hand. The two factory methods read fixed providers,
 * cast the results and pass them to new G1_2 and TransactionRepository objects.
 * MainActivityInjector and SubComponent read other providers of this class directly, so renaming
 * or renumbering those fields breaks them.
 */
package app.di.factory;

import app.analytics.AnalyticsTracker;
import app.transaction.sync2.TransactionSyncer;
import app.transaction.sync3.TransactionRepository;
import batch.BatchSender;
import camera.features.CameraFeatureUtils;
import transaction.TransactionRecordBuilder;
import wristband.balance.TokenLookup;

import com.google.android.gms.internal.measurement.G1_2;

public final class AppComponent implements AppEntryPoint, ia.c_2, ka.a_2 {
    /**
     * Points back to this same instance, and is set before any provider is handed this.
     */
    public final AppComponent self;
    /**
     * The F4.b_2 passed to the constructor; the field is final, so it is never replaced.
     */
    public final F4.b_2 module;
    /**
     * Declared as la.d_2 but assigned an la.e_2 in the constructor, so la.e_2 must be assignable
     * to la.d_2. Its parts are filled in by hand rather than through la.b_2.a.
     */
    public final la.d_2 provider0;
    public final la.d_2 provider1;
    public final la.d_2 provider2;
    public final la.d_2 provider3;
    public final la.d_2 provider4;
    public final la.d_2 provider5;
    public final la.d_2 provider6;
    public final la.d_2 provider7;
    public final la.d_2 provider8;
    public final la.d_2 provider9;
    public final la.d_2 provider10;
    public final la.d_2 provider11;
    public final la.d_2 provider12;
    public final la.d_2 provider13;
    public final la.d_2 provider14;
    public final la.d_2 provider15;
    public final la.d_2 provider16;
    public final la.d_2 provider17;
    public final la.d_2 provider18;
    public final la.d_2 provider19;
    public final la.d_2 provider20;
    public final la.d_2 provider21;
    public final la.d_2 provider22;
    public final la.d_2 provider23;
    public final la.d_2 provider24;
    public final la.d_2 provider25;
    public final la.d_2 provider26;
    public final la.d_2 provider27;
    public final la.d_2 provider28;
    public final la.d_2 provider29;
    /**
     * provider30 and provider32 are the only fields typed la.a_2. That type lets the constructor
     * read and set their field a after the holder has already been created.
     */
    public final la.a_2 provider30;
    public final la.d_2 provider31;
    public final la.a_2 provider32;
    public final la.d_2 provider33;
    public final la.d_2 provider34;
    public final la.d_2 provider35;
    /**
     * provider36 and provider85 are the only fields typed LocaleProvider: each holds a bare
     * LocaleProvider, not one passed through la.b_2.a.
     */
    public final LocaleProvider provider36;
    public final la.d_2 provider37;
    public final la.d_2 provider38;
    public final la.d_2 provider39;
    public final la.d_2 provider40;
    public final la.d_2 provider41;
    public final la.d_2 provider42;
    public final la.d_2 provider43;
    public final la.d_2 provider44;
    public final la.d_2 provider45;
    public final la.d_2 provider46;
    public final la.d_2 provider47;
    public final la.d_2 provider48;
    public final la.d_2 provider49;
    public final la.d_2 provider50;
    public final la.d_2 provider51;
    public final la.d_2 provider52;
    public final la.d_2 provider53;
    public final la.d_2 provider54;
    public final la.d_2 provider55;
    public final la.d_2 provider56;
    public final la.d_2 provider57;
    public final la.d_2 provider58;
    public final la.d_2 provider59;
    public final la.d_2 provider60;
    public final la.d_2 provider61;
    public final la.d_2 provider62;
    public final la.d_2 provider63;
    public final la.d_2 provider64;
    public final la.d_2 provider65;
    public final la.d_2 provider66;
    public final la.d_2 provider67;
    public final la.d_2 provider68;
    public final la.d_2 provider69;
    public final la.d_2 provider70;
    public final la.d_2 provider71;
    public final la.d_2 provider72;
    public final la.d_2 provider73;
    public final la.d_2 provider74;
    public final la.d_2 provider75;
    public final la.d_2 provider76;
    public final la.d_2 provider77;
    public final la.d_2 provider78;
    public final la.d_2 provider79;
    public final la.d_2 provider80;
    public final la.d_2 provider81;
    public final la.d_2 provider82;
    public final la.d_2 provider83;
    public final la.d_2 provider84;
    public final LocaleProvider provider85;
    public final la.d_2 provider86;
    public final la.d_2 provider87;
    public final la.d_2 provider88;
    public final la.d_2 provider89;
    public final la.d_2 provider90;
    public final la.d_2 provider91;
    public final la.d_2 provider92;
    public final la.d_2 provider93;
    public final la.d_2 provider94;
    public final la.d_2 provider95;
    public final la.d_2 provider96;
    public final la.d_2 provider97;
    public final la.d_2 provider98;
    public final la.d_2 provider99;
    public final la.d_2 provider100;
    public final la.d_2 provider101;
    public final la.d_2 provider102;
    public final la.d_2 provider103;
    public final la.d_2 provider104;
    public final la.d_2 provider105;
    public final la.d_2 provider106;
    public final la.d_2 provider107;
    public final la.d_2 provider108;
    public final la.d_2 provider109;
    public final la.d_2 provider110;
    public final la.d_2 provider111;
    public final la.d_2 provider112;
    public final la.d_2 provider113;
    public final la.d_2 provider114;
    public final la.d_2 provider115;
    public final la.d_2 provider116;
    public final la.d_2 provider117;
    public final la.d_2 provider118;
    public final la.d_2 provider119;
    public final la.d_2 provider120;
    public final la.d_2 provider121;
    public final la.d_2 provider122;
    public final la.d_2 provider123;
    public final la.d_2 provider124;
    public final la.d_2 provider125;
    public final la.d_2 provider126;
    public final la.d_2 provider127;
    public final la.d_2 provider128;
    public final la.d_2 provider129;
    public final la.d_2 provider130;
    public final la.d_2 provider131;
    public final la.d_2 provider132;
    public final la.d_2 provider133;
    public final la.d_2 provider134;
    public final la.d_2 provider135;
    public final la.d_2 provider136;
    public final la.d_2 provider137;

    /**
     * Assigns every provider field exactly once, in a fixed order that does not follow the
     * numbering. Each factory call receives this before the constructor returns, so any field not
     * yet assigned is still null at that moment. Moving a line can therefore change what a factory
     * sees if it reads fields while being built.
     */
    public AppComponent(F4.b_2 module) {
        this.self = this;
        this.module = module;

        // Every index passed below equals the number of the field it is stored in: index 6 goes to
        // provider6, index 32 to provider32's target. Keep the two in step when adding a provider.
        this.provider6 = CameraFeatureUtils.createFlowFromFrames(this, 6);
        this.provider5 = CameraFeatureUtils.createFlowFromFrames(this, 5);
        this.provider4 = CameraFeatureUtils.createFlowFromFrames(this, 4);
        this.provider3 = CameraFeatureUtils.createFlowFromFrames(this, 3);
        this.provider2 = CameraFeatureUtils.createFlowFromFrames(this, 2);
        this.provider8 = CameraFeatureUtils.createFlowFromFrames(this, 8);
        this.provider10 = CameraFeatureUtils.createFlowFromFrames(this, 10);
        this.provider12 = CameraFeatureUtils.createFlowFromFrames(this, 12);
        this.provider13 = CameraFeatureUtils.createFlowFromFrames(this, 13);
        this.provider14 = CameraFeatureUtils.createFlowFromFrames(this, 14);
        this.provider15 = CameraFeatureUtils.createFlowFromFrames(this, 15);
        this.provider16 = CameraFeatureUtils.createFlowFromFrames(this, 16);
        this.provider18 = CameraFeatureUtils.createFlowFromFrames(this, 18);
        this.provider17 = CameraFeatureUtils.createFlowFromFrames(this, 17);
        this.provider11 = CameraFeatureUtils.createFlowFromFrames(this, 11);
        this.provider9 = CameraFeatureUtils.createFlowFromFrames(this, 9);
        this.provider19 = CameraFeatureUtils.createFlowFromFrames(this, 19);
        this.provider21 = CameraFeatureUtils.createFlowFromFrames(this, 21);
        this.provider20 = CameraFeatureUtils.createFlowFromFrames(this, 20);
        this.provider7 = CameraFeatureUtils.createFlowFromFrames(this, 7);
        this.provider1 = CameraFeatureUtils.createFlowFromFrames(this, 1);
        this.provider25 = CameraFeatureUtils.createFlowFromFrames(this, 25);
        this.provider26 = CameraFeatureUtils.createFlowFromFrames(this, 26);
        this.provider35 = CameraFeatureUtils.createFlowFromFrames(this, 35);
        this.provider34 = CameraFeatureUtils.createFlowFromFrames(this, 34);
        // From here two ways of building alternate: la.b_2.a around a LocaleProvider with index n,
        // and CameraFeatureUtils.createFlowFromFrames with index n. Which one a given index uses
        // is fixed in this sequence.
        this.provider33 = la.b_2.a(new LocaleProvider(this, 33));
        // Both holders are created empty here. provider32 gets its target after providers 38, 39,
        // 40, 41, 37 and 36 are built. provider30 gets its target after those, after the binding
        // of provider32, and after 42, 43 and 31.
        this.provider30 = new la.a_2();
        this.provider32 = new la.a_2();
        this.provider38 = CameraFeatureUtils.createFlowFromFrames(this, 38);
        this.provider39 = CameraFeatureUtils.createFlowFromFrames(this, 39);
        this.provider40 = la.b_2.a(new LocaleProvider(this, 40));
        this.provider41 = CameraFeatureUtils.createFlowFromFrames(this, 41);
        this.provider37 = CameraFeatureUtils.createFlowFromFrames(this, 37);
        // Stored as a bare LocaleProvider with no la.b_2.a wrapper, unlike provider33 and
        // provider40 just above.
        this.provider36 = new LocaleProvider(this, 36);
        // Delegates may only be bound once
        la.a_2 delegate = this.provider32;
        // The target for provider32 is built only now, with index 32, after the holder itself
        // already exists and after several other providers were built.
        la.d_2 delegateTarget = CameraFeatureUtils.createFlowFromFrames(this, 32);
        if (delegate.a != null) {
            // A non-null a means the holder was already bound. The throw leaves the constructor,
            // so no further field is assigned and the component is never returned.
            throw new IllegalStateException();
        } else {
            // All the rest of the constructor sits inside this else branch. Java accepts that the
            // final fields below are assigned only here because the other branch ends in a throw
            // and never completes normally.
            delegate.a = delegateTarget;
            this.provider42 = CameraFeatureUtils.createFlowFromFrames(this, 42);
            this.provider43 = CameraFeatureUtils.createFlowFromFrames(this, 43);
            this.provider31 = CameraFeatureUtils.createFlowFromFrames(this, 31);
            la.a_2 delegate2 = this.provider30;
            // Same binding step for provider30, with index 30. provider31 is created just before
            // this, while provider30 is still unbound.
            la.d_2 delegateTarget2 = CameraFeatureUtils.createFlowFromFrames(this, 30);
            if (delegate2.a != null) {
                throw new IllegalStateException();
            } else {
                delegate2.a = delegateTarget2;
                this.provider44 = CameraFeatureUtils.createFlowFromFrames(this, 44);
                this.provider29 = la.b_2.a(new LocaleProvider(this, 29));
                this.provider45 = CameraFeatureUtils.createFlowFromFrames(this, 45);
                this.provider46 = CameraFeatureUtils.createFlowFromFrames(this, 46);
                this.provider28 = CameraFeatureUtils.createFlowFromFrames(this, 28);
                this.provider27 = CameraFeatureUtils.createFlowFromFrames(this, 27);
                this.provider24 = CameraFeatureUtils.createFlowFromFrames(this, 24);
                this.provider47 = CameraFeatureUtils.createFlowFromFrames(this, 47);
                this.provider23 = CameraFeatureUtils.createFlowFromFrames(this, 23);
                this.provider22 = la.b_2.a(new LocaleProvider(this, 22));
                this.provider50 = CameraFeatureUtils.createFlowFromFrames(this, 50);
                this.provider49 = la.b_2.a(new LocaleProvider(this, 49));
                this.provider51 = CameraFeatureUtils.createFlowFromFrames(this, 51);
                this.provider48 = CameraFeatureUtils.createFlowFromFrames(this, 48);
                // provider0 is put together by hand: an la.e_2 whose field a is a LocaleProvider
                // with index 0 and whose field b starts as the shared constant la.e_2.c. This
                // differs from the fields built through la.b_2.a.
                LocaleProvider switchingProvider = new LocaleProvider(this, 0);
                la.e_2 singleCheck = new la.e_2();
                singleCheck.b = la.e_2.c;
                singleCheck.a = switchingProvider;
                // Both parts are set before the object is stored in provider0, so nothing reading
                // the field sees it half filled.
                this.provider0 = singleCheck;
                this.provider54 = CameraFeatureUtils.createFlowFromFrames(this, 54);
                this.provider53 = la.b_2.a(new LocaleProvider(this, 53));
                this.provider56 = CameraFeatureUtils.createFlowFromFrames(this, 56);
                this.provider57 = CameraFeatureUtils.createFlowFromFrames(this, 57);
                this.provider55 = la.b_2.a(new LocaleProvider(this, 55));
                this.provider59 = CameraFeatureUtils.createFlowFromFrames(this, 59);
                this.provider58 = la.b_2.a(new LocaleProvider(this, 58));
                this.provider61 = CameraFeatureUtils.createFlowFromFrames(this, 61);
                this.provider62 = CameraFeatureUtils.createFlowFromFrames(this, 62);
                this.provider63 = CameraFeatureUtils.createFlowFromFrames(this, 63);
                this.provider60 = la.b_2.a(new LocaleProvider(this, 60));
                this.provider64 = CameraFeatureUtils.createFlowFromFrames(this, 64);
                this.provider52 = la.b_2.a(new LocaleProvider(this, 52));
                this.provider69 = CameraFeatureUtils.createFlowFromFrames(this, 69);
                this.provider68 = CameraFeatureUtils.createFlowFromFrames(this, 68);
                this.provider67 = la.b_2.a(new LocaleProvider(this, 67));
                this.provider70 = la.b_2.a(new LocaleProvider(this, 70));
                this.provider71 = CameraFeatureUtils.createFlowFromFrames(this, 71);
                this.provider73 = CameraFeatureUtils.createFlowFromFrames(this, 73);
                this.provider75 = CameraFeatureUtils.createFlowFromFrames(this, 75);
                this.provider78 = CameraFeatureUtils.createFlowFromFrames(this, 78);
                this.provider77 = CameraFeatureUtils.createFlowFromFrames(this, 77);
                this.provider76 = la.b_2.a(new LocaleProvider(this, 76));
                this.provider79 = CameraFeatureUtils.createFlowFromFrames(this, 79);
                this.provider80 = CameraFeatureUtils.createFlowFromFrames(this, 80);
                this.provider81 = CameraFeatureUtils.createFlowFromFrames(this, 81);
                this.provider83 = CameraFeatureUtils.createFlowFromFrames(this, 83);
                this.provider82 = CameraFeatureUtils.createFlowFromFrames(this, 82);
                this.provider74 = CameraFeatureUtils.createFlowFromFrames(this, 74);
                this.provider72 = CameraFeatureUtils.createFlowFromFrames(this, 72);
                this.provider84 = CameraFeatureUtils.createFlowFromFrames(this, 84);
                this.provider66 = CameraFeatureUtils.createFlowFromFrames(this, 66);
                // The second and last field holding a bare LocaleProvider, like provider36.
                this.provider85 = new LocaleProvider(this, 85);
                this.provider65 = CameraFeatureUtils.createFlowFromFrames(this, 65);
                // From provider88 to provider109 every provider goes through la.b_2.a, in the
                // order 88, 87, 86, 90, 93 to 97, 92, 91, 99 to 101, 103, 102, 98, 89, 104, 106,
                // 105, then 107 to 109.
                this.provider88 = la.b_2.a(new LocaleProvider(this, 88));
                this.provider87 = la.b_2.a(new LocaleProvider(this, 87));
                this.provider86 = la.b_2.a(new LocaleProvider(this, 86));
                this.provider90 = la.b_2.a(new LocaleProvider(this, 90));
                this.provider93 = la.b_2.a(new LocaleProvider(this, 93));
                this.provider94 = la.b_2.a(new LocaleProvider(this, 94));
                this.provider95 = la.b_2.a(new LocaleProvider(this, 95));
                this.provider96 = la.b_2.a(new LocaleProvider(this, 96));
                this.provider97 = la.b_2.a(new LocaleProvider(this, 97));
                this.provider92 = la.b_2.a(new LocaleProvider(this, 92));
                this.provider91 = la.b_2.a(new LocaleProvider(this, 91));
                this.provider99 = la.b_2.a(new LocaleProvider(this, 99));
                this.provider100 = la.b_2.a(new LocaleProvider(this, 100));
                this.provider101 = la.b_2.a(new LocaleProvider(this, 101));
                this.provider103 = la.b_2.a(new LocaleProvider(this, 103));
                this.provider102 = la.b_2.a(new LocaleProvider(this, 102));
                this.provider98 = la.b_2.a(new LocaleProvider(this, 98));
                this.provider89 = la.b_2.a(new LocaleProvider(this, 89));
                this.provider104 = la.b_2.a(new LocaleProvider(this, 104));
                this.provider106 = la.b_2.a(new LocaleProvider(this, 106));
                this.provider105 = la.b_2.a(new LocaleProvider(this, 105));
                this.provider107 = la.b_2.a(new LocaleProvider(this, 107));
                this.provider108 = la.b_2.a(new LocaleProvider(this, 108));
                this.provider109 = la.b_2.a(new LocaleProvider(this, 109));
                // Providers 110, 111, 112 and 115 return to
                // CameraFeatureUtils.createFlowFromFrames. From here the two ways mix again up to
                // provider137.
                this.provider110 = CameraFeatureUtils.createFlowFromFrames(this, 110);
                this.provider111 = CameraFeatureUtils.createFlowFromFrames(this, 111);
                this.provider112 = CameraFeatureUtils.createFlowFromFrames(this, 112);
                this.provider115 = CameraFeatureUtils.createFlowFromFrames(this, 115);
                this.provider114 = la.b_2.a(new LocaleProvider(this, 114));
                this.provider113 = la.b_2.a(new LocaleProvider(this, 113));
                this.provider116 = la.b_2.a(new LocaleProvider(this, 116));
                this.provider118 = CameraFeatureUtils.createFlowFromFrames(this, 118);
                this.provider117 = CameraFeatureUtils.createFlowFromFrames(this, 117);
                this.provider122 = CameraFeatureUtils.createFlowFromFrames(this, 122);
                this.provider121 = CameraFeatureUtils.createFlowFromFrames(this, 121);
                this.provider124 = CameraFeatureUtils.createFlowFromFrames(this, 124);
                this.provider123 = CameraFeatureUtils.createFlowFromFrames(this, 123);
                this.provider125 = CameraFeatureUtils.createFlowFromFrames(this, 125);
                this.provider120 = CameraFeatureUtils.createFlowFromFrames(this, 120);
                this.provider126 = CameraFeatureUtils.createFlowFromFrames(this, 126);
                this.provider119 = CameraFeatureUtils.createFlowFromFrames(this, 119);
                this.provider128 = CameraFeatureUtils.createFlowFromFrames(this, 128);
                this.provider130 = la.b_2.a(new LocaleProvider(this, 130));
                this.provider131 = CameraFeatureUtils.createFlowFromFrames(this, 131);
                this.provider129 = CameraFeatureUtils.createFlowFromFrames(this, 129);
                this.provider127 = la.b_2.a(new LocaleProvider(this, 127));
                this.provider132 = la.b_2.a(new LocaleProvider(this, 132));
                this.provider133 = la.b_2.a(new LocaleProvider(this, 133));
                this.provider135 = la.b_2.a(new LocaleProvider(this, 135));
                this.provider134 = la.b_2.a(new LocaleProvider(this, 134));
                this.provider136 = la.b_2.a(new LocaleProvider(this, 136));
                // The last assignment; after it all 138 provider fields are set and both la.a_2
                // holders are bound.
                this.provider137 = la.b_2.a(new LocaleProvider(this, 137));
            }
        }
    }

    @Override
    public final G1_2 createRequestHandler() {
        // Each call makes a new G1_2 from what provider52 and provider20 return at that moment. A
        // result that is not a TokenLookup or AnalyticsTracker makes the cast throw
        // ClassCastException.
        return new G1_2((TokenLookup) this.provider52.get(), (AnalyticsTracker) this.provider20.get());
    }

    @Override
    public final TransactionRepository createSessionManager() {
        // Pulls four dependencies, in argument order, from provider1, provider22, provider48 and
        // provider20, and returns a new TransactionRepository each call. provider20 is also the
        // AnalyticsTracker source for createRequestHandler and SubComponent.createValidator.
        return new TransactionRepository((TransactionSyncer) this.provider1.get(), (BatchSender) this.provider22.get(), (TransactionRecordBuilder) this.provider48.get(), (AnalyticsTracker) this.provider20.get());
    }
}
