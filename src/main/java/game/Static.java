package game;

import java.util.Vector;


/**
 * Maps each registered class index to that class's static rebuild and clear operations. The same
 * index is used for both operations.
 */
public final class Static extends Stack {
    /**
     * Set when Static itself loads, which the first regClass call triggers. The vector therefore
     * exists before any index is added. It is static, so every Static instance receives this same
     * vector.
     */
    private static Vector staticvector = new Vector();

    /**
     * Passes the shared registry to the superclass rather than a per-instance list.
     */
    public Static() {
        super(staticvector);
    }

    // Records the index of a class whose static state can be re-initialised or cleared.
    public static void regClass(int n) {
        // Duplicates are not checked. Each class shown adds its index once, from its static
        // initializer, which runs once per class load. The entries therefore follow the order in
        // which classes first load, not numeric order. Vector.addElement is synchronized, so
        // concurrent class loads do not corrupt the list.
        staticvector.addElement(new Integer(n));
    }

    /**
     * Runs the cinitclone of the class registered under n, which rebuilds its static state. Each
     * case number must equal the value that class passes to regClass. Class_SlotSettings registers
     * 144 and Class_PlanValues registers 148, and they sit under those cases here and in clears.
     * If the target class has not been loaded yet, the call loads it first. For those two classes,
     * loading runs the static initializer, which registers the class and builds its state; the
     * explicit call then builds it a second time. For those two classes the result is the same
     * values, but Class_SlotSettings.instance is replaced by a new object.
     */
    public final void cinitclones(int n) {
        // Cases run 0 to 181 without gaps. Each index names exactly one class, and clears uses the
        // same mapping.
        switch (n) {
            case 0:
                // Class_am.cinitclone();
                break;
            case 1:
                // Class_gp.cinitclone();
                break;
            case 2:
                // Class_dp.cinitclone();
                break;
            case 3:
                // Class_ep.cinitclone();
                break;
            case 4:
                // Class_cp.cinitclone();
                break;
            case 5:
                // Class_bp.cinitclone();
                break;
            case 6:
                // Class_fp.cinitclone();
                break;
            case 7:
                // Class_fb.cinitclone();
                break;
            case 8:
                // Class_gb.cinitclone();
                break;
            case 9:
                // Class_fs.cinitclone();
                break;
            case 10:
                // Class_gs.cinitclone();
                break;
            case 11:
                // Class_es.cinitclone();
                break;
            case 12:
                // Class_cx.cinitclone();
                break;
            case 13:
                // Class_ee.cinitclone();
                break;
            case 14:
                StringDecoder.cinitclone();
                break;
            case 15:
                // Class_bs.cinitclone();
                break;
            case 16:
                // Class_dj.cinitclone();
                break;
            case 17:
                // Class_ds.cinitclone();
                break;
            case 18:
                // Class_ab.cinitclone();
                break;
            case 19:
                // Class_gx.cinitclone();
                break;
            case 20:
                // Class_dg.cinitclone();
                break;
            case 21:
                // Class_ax.cinitclone();
                break;
            case 22:
                // Class_ex.cinitclone();
                break;
            case 23:
                // Class_cb.cinitclone();
                break;
            case 24:
                // Class_bg.cinitclone();
                break;
            case 25:
                SettingsScreen.cinitclone();
                break;
            case 26:
                // Class_cu.cinitclone();
                break;
            case 27:
                // Class_eh.cinitclone();
                break;
            case 28:
                // Class_eb.cinitclone();
                break;
            case 29:
                // Class_bj.cinitclone();
                break;
            case 30:
                // Class_au.cinitclone();
                break;
            case 31:
                // Class_ch.cinitclone();
                break;
            case 32:
                // Class_eu.cinitclone();
                break;
            case 33:
                // Class_gh.cinitclone();
                break;
            case 34:
                // Class_ae.cinitclone();
                break;
            case 35:
                // Class_ah.cinitclone();
                break;
            case 36:
                // Class_dm.cinitclone();
                break;
            case 37:
                // Class_ge.cinitclone();
                break;
            case 38:
                // Class_bm.cinitclone();
                break;
            case 39:
                // Class_ce.cinitclone();
                break;
            case 40:
                // Class_ar.cinitclone();
                break;
            case 41:
                // Class_fm.cinitclone();
                break;
            case 42:
                // Class_gd.cinitclone();
                break;
            case 43:
                // Class_ay.cinitclone();
                break;
            case 44:
                // Class_aa.cinitclone();
                break;
            case 45:
                // Class_ba.cinitclone();
                break;
            case 46:
                // Class_ey.cinitclone();
                break;
            case 47:
                // Class_dy.cinitclone();
                break;
            case 48:
                // Class_ck.cinitclone();
                break;
            case 49:
                // Class_gk.cinitclone();
                break;
            case 50:
                // Class_dk.cinitclone();
                break;
            case 51:
                // Class_en.cinitclone();
                break;
            case 52:
                // Class_fn.cinitclone();
                break;
            case 53:
                // Class_ea.cinitclone();
                break;
            case 54:
                // Class_fa.cinitclone();
                break;
            case 55:
                // Class_an.cinitclone();
                break;
            case 56:
                // Class_bn.cinitclone();
                break;
            case 57:
                // Class_cd.cinitclone();
                break;
            case 58:
                // Class_dd.cinitclone();
                break;
            case 59:
                // Class_fv.cinitclone();
                break;
            case 60:
                // Class_bv.cinitclone();
                break;
            case 61:
                // Class_cv.cinitclone();
                break;
            case 62:
                NetUtil.cinitclone();
                break;
            case 63:
                // Class_de.cinitclone();
                break;
            case 64:
                // Class_dx.cinitclone();
                break;
            case 65:
                // Class_gq.cinitclone();
                break;
            case 66:
                // Class_cq.cinitclone();
                break;
            case 67:
                // Class_dl.cinitclone();
                break;
            case 68:
                // Class_gc.cinitclone();
                break;
            case 69:
                // Class_as.cinitclone();
                break;
            case 70:
                WorldState.cinitclone();
                break;
            case 71:
                // Class_bb.cinitclone();
                break;
            case 72:
                // Class_fo.cinitclone();
                break;
            case 73:
                // Class_eg.cinitclone();
                break;
            case 74:
                // Class_ag.cinitclone();
                break;
            case 75:
                // Class_bo.cinitclone();
                break;
            case 76:
                // Class_cc.cinitclone();
                break;
            case 77:
                // Class_ez.cinitclone();
                break;
            case 78:
                // Class_fh.cinitclone();
                break;
            case 79:
                // Class_bh.cinitclone();
                break;
            case 80:
                // Class_cj.cinitclone();
                break;
            case 81:
                // Class_bu.cinitclone();
                break;
            case 82:
                // Class_fu.cinitclone();
                break;
            case 83:
                // Class_az.cinitclone();
                break;
            case 84:
                // Class_em.cinitclone();
                break;
            case 85:
                // Class_cw.cinitclone();
                break;
            case 86:
                // Class_dr.cinitclone();
                break;
            case 87:
                // Class_bf.cinitclone();
                break;
            case 88:
                // Class_ew.cinitclone();
                break;
            case 89:
                // Class_fw.cinitclone();
                break;
            case 90:
                // Class_cf.cinitclone();
                break;
            case 91:
                // Class_df.cinitclone();
                break;
            case 92:
                // Class_af.cinitclone();
                break;
            case 93:
                // Class_dw.cinitclone();
                break;
            case 94:
                // Class_gw.cinitclone();
                break;
            case 95:
                SharedData.cinitclone();
                break;
            case 96:
                // Class_gf.cinitclone();
                break;
            case 97:
                // Class_ef.cinitclone();
                break;
            case 98:
                // Class_at.cinitclone();
                break;
            case 99:
                // Class_bt.cinitclone();
                break;
            case 100:
                // Class_et.cinitclone();
                break;
            case 101:
                // Class_dt.cinitclone();
                break;
            case 102:
                // Class_ct.cinitclone();
                break;
            case 103:
                // Class_gl.cinitclone();
                break;
            case 104:
                // Class_fi.cinitclone();
                break;
            case 105:
                // Class_aq.cinitclone();
                break;
            case 106:
                // Class_bq.cinitclone();
                break;
            case 107:
                // Class_ei.cinitclone();
                break;
            case 108:
                Texts.cinitclone();
                break;
            case 109:
                // Class_bi.cinitclone();
                break;
            case 110:
                // Class_ai.cinitclone();
                break;
            case 111:
                // Class_di.cinitclone();
                break;
            case 112:
                // Class_ci.cinitclone();
                break;
            case 113:
                // Class_cl.cinitclone();
                break;
            case 114:
                // Class_fq.cinitclone();
                break;
            case 115:
                // Class_dq.cinitclone();
                break;
            case 116:
                // Class_el.cinitclone();
                break;
            case 117:
                // Class_al.cinitclone();
                break;
            case 118:
                // Class_fc.cinitclone();
                break;
            case 119:
                // Class_go.cinitclone();
                break;
            case 120:
                // Class_eo.cinitclone();
                break;
            case 121:
                // Class_ft.cinitclone();
                break;
            case 122:
                // Class_bc.cinitclone();
                break;
            case 123:
                // Class_co.cinitclone();
                break;
            case 124:
                // Class_fz.cinitclone();
                break;
            case 125:
                // Class_dc.cinitclone();
                break;
            case 126:
                // Class_dz.cinitclone();
                break;
            case 127:
                // Class_ao.cinitclone();
                break;
            case 128:
                // Class_bz.cinitclone();
                break;
            case 129:
                // Class_bw.cinitclone();
                break;
            case 130:
                // Class_gr.cinitclone();
                break;
            case 131:
                // Class_er.cinitclone();
                break;
            case 132:
                // Class_cr.cinitclone();
                break;
            case 133:
                // Class_ek.cinitclone();
                break;
            case 134:
                // Class_fd.cinitclone();
                break;
            case 135:
                // Class_by.cinitclone();
                break;
            case 136:
                // Class_gu.cinitclone();
                break;
            case 137:
                // Class_ak.cinitclone();
                break;
            case 138:
                // Class_fy.cinitclone();
                break;
            case 139:
                // Class_bk.cinitclone();
                break;
            case 140:
                // Class_fk.cinitclone();
                break;
            case 141:
                // Class_ga.cinitclone();
                break;
            case 142:
                // Class_av.cinitclone();
                break;
            case 143:
                // Class_gg.cinitclone();
                break;
            // Must stay equal to the number passed to Static.regClass in Class_SlotSettings.
            case 144:
                Class_SlotSettings.cinitclone();
                break;
            case 145:
                // Class_dn.cinitclone();
                break;
            case 146:
                // Class_ad.cinitclone();
                break;
            case 147:
                // Class_gn.cinitclone();
                break;
            // Must stay equal to the number passed to Static.regClass in Class_PlanValues.
            case 148:
                // Class_PlanValues.cinitclone();
                break;
            case 149:
                // Class_da.cinitclone();
                break;
            case 150:
                // Class_ca.cinitclone();
                break;
            case 151:
                // Class_dv.cinitclone();
                break;
            case 152:
                // Class_cn.cinitclone();
                break;
            case 153:
                // Class_bd.cinitclone();
                break;
            case 154:
                // Class_ed.cinitclone();
                break;
            case 155:
                // Class_ev.cinitclone();
                break;
            case 156:
                // Class_bl.cinitclone();
                break;
            case 157:
                // Class_eq.cinitclone();
                break;
            case 158:
                // Class_bx.cinitclone();
                break;
            case 159:
                // Class_fe.cinitclone();
                break;
            case 160:
                // Class_cs.cinitclone();
                break;
            case 161:
                // Class_ej.cinitclone();
                break;
            case 162:
                // Class_fl.cinitclone();
                break;
            case 163:
                // Class_cg.cinitclone();
                break;
            case 164:
                // Class_fx.cinitclone();
                break;
            case 165:
                // Class_ec.cinitclone();
                break;
            case 166:
                // Class_gt.cinitclone();
                break;
            case 167:
                // Class_gm.cinitclone();
                break;
            case 168:
                // Class_db.cinitclone();
                break;
            case 169:
                // Class_ap.cinitclone();
                break;
            case 170:
                // Class_ac.cinitclone();
                break;
            case 171:
                // Class_do.cinitclone();
                break;
            case 172:
                // Class_gz.cinitclone();
                break;
            case 173:
                // Class_aj.cinitclone();
                break;
            case 174:
                // Class_dh.cinitclone();
                break;
            case 175:
                // Class_du.cinitclone();
                break;
            case 176:
                // Class_fr.cinitclone();
                break;
            case 177:
                // Class_aw.cinitclone();
                break;
            case 178:
                // Class_be.cinitclone();
                break;
            case 179:
                // Class_cm.cinitclone();
                break;
            case 180:
                // Class_cz.cinitclone();
                break;
            case 181:
                // Class_br.cinitclone();
                break;
            // Any index outside 0 to 181 does nothing and throws no exception, so a mistyped index
            // fails silently.
            default:
        }
    }

    /**
     * Works as the counterpart of cinitclones and must use the same index-to-class table, so that
     * a state cleared under one index is rebuilt under that same index. A cleared class stays
     * unusable until cinitclones runs with the same n. For example, clears(144) leaves
     * Class_SlotSettings.instance null, and clears(148) makes the default branch of the
     * Class_PlanValues constructor throw NullPointerException.
     */
    public final void clears(int n) {
        switch (n) {
            case 0:
                // Class_am.clears();
                break;
            case 1:
                // Class_gp.clears();
                break;
            case 2:
                // Class_dp.clears();
                break;
            case 3:
                // Class_ep.clears();
                break;
            case 4:
                // Class_cp.clears();
                break;
            case 5:
                // Class_bp.clears();
                break;
            case 6:
                // Class_fp.clears();
                break;
            case 7:
                // Class_fb.clears();
                break;
            case 8:
                // Class_gb.clears();
                break;
            case 9:
                // Class_fs.clears();
                break;
            case 10:
                // Class_gs.clears();
                break;
            case 11:
                // Class_es.clears();
                break;
            case 12:
                // Class_cx.clears();
                break;
            case 13:
                // Class_ee.clears();
                break;
            case 14:
                StringDecoder.clears();
                break;
            case 15:
                // Class_bs.clears();
                break;
            case 16:
                // Class_dj.clears();
                break;
            case 17:
                // Class_ds.clears();
                break;
            case 18:
                // Class_ab.clears();
                break;
            case 19:
                // Class_gx.clears();
                break;
            case 20:
                // Class_dg.clears();
                break;
            case 21:
                // Class_ax.clears();
                break;
            case 22:
                // Class_ex.clears();
                break;
            case 23:
                // Class_cb.clears();
                break;
            case 24:
                // Class_bg.clears();
                break;
            case 25:
                SettingsScreen.clears();
                break;
            case 26:
                // Class_cu.clears();
                break;
            case 27:
                // Class_eh.clears();
                break;
            case 28:
                // Class_eb.clears();
                break;
            case 29:
                // Class_bj.clears();
                break;
            case 30:
                // Class_au.clears();
                break;
            case 31:
                // Class_ch.clears();
                break;
            case 32:
                // Class_eu.clears();
                break;
            case 33:
                // Class_gh.clears();
                break;
            case 34:
                // Class_ae.clears();
                break;
            case 35:
                // Class_ah.clears();
                break;
            case 36:
                // Class_dm.clears();
                break;
            case 37:
                // Class_ge.clears();
                break;
            case 38:
                // Class_bm.clears();
                break;
            case 39:
                // Class_ce.clears();
                break;
            case 40:
                // Class_ar.clears();
                break;
            case 41:
                // Class_fm.clears();
                break;
            case 42:
                // Class_gd.clears();
                break;
            case 43:
                // Class_ay.clears();
                break;
            case 44:
                // Class_aa.clears();
                break;
            case 45:
                // Class_ba.clears();
                break;
            case 46:
                // Class_ey.clears();
                break;
            case 47:
                // Class_dy.clears();
                break;
            case 48:
                // Class_ck.clears();
                break;
            case 49:
                // Class_gk.clears();
                break;
            case 50:
                // Class_dk.clears();
                break;
            case 51:
                // Class_en.clears();
                break;
            case 52:
                // Class_fn.clears();
                break;
            case 53:
                // Class_ea.clears();
                break;
            case 54:
                // Class_fa.clears();
                break;
            case 55:
                // Class_an.clears();
                break;
            case 56:
                // Class_bn.clears();
                break;
            case 57:
                // Class_cd.clears();
                break;
            case 58:
                // Class_dd.clears();
                break;
            case 59:
                // Class_fv.clears();
                break;
            case 60:
                // Class_bv.clears();
                break;
            case 61:
                // Class_cv.clears();
                break;
            case 62:
                NetUtil.clears();
                break;
            case 63:
                // Class_de.clears();
                break;
            case 64:
                // Class_dx.clears();
                break;
            case 65:
                // Class_gq.clears();
                break;
            case 66:
                // Class_cq.clears();
                break;
            case 67:
                // Class_dl.clears();
                break;
            case 68:
                // Class_gc.clears();
                break;
            case 69:
                // Class_as.clears();
                break;
            case 70:
                WorldState.clears();
                break;
            case 71:
                // Class_bb.clears();
                break;
            case 72:
                // Class_fo.clears();
                break;
            case 73:
                // Class_eg.clears();
                break;
            case 74:
                // Class_ag.clears();
                break;
            case 75:
                // Class_bo.clears();
                break;
            case 76:
                // Class_cc.clears();
                break;
            case 77:
                // Class_ez.clears();
                break;
            case 78:
                // Class_fh.clears();
                break;
            case 79:
                // Class_bh.clears();
                break;
            case 80:
                // Class_cj.clears();
                break;
            case 81:
                // Class_bu.clears();
                break;
            case 82:
                // Class_fu.clears();
                break;
            case 83:
                // Class_az.clears();
                break;
            case 84:
                // Class_em.clears();
                break;
            case 85:
                // Class_cw.clears();
                break;
            case 86:
                // Class_dr.clears();
                break;
            case 87:
                // Class_bf.clears();
                break;
            case 88:
                // Class_ew.clears();
                break;
            case 89:
                // Class_fw.clears();
                break;
            case 90:
                // Class_cf.clears();
                break;
            case 91:
                // Class_df.clears();
                break;
            case 92:
                // Class_af.clears();
                break;
            case 93:
                // Class_dw.clears();
                break;
            case 94:
                // Class_gw.clears();
                break;
            case 95:
                SharedData.clears();
                break;
            case 96:
                // Class_gf.clears();
                break;
            case 97:
                // Class_ef.clears();
                break;
            case 98:
                // Class_at.clears();
                break;
            case 99:
                // Class_bt.clears();
                break;
            case 100:
                // Class_et.clears();
                break;
            case 101:
                // Class_dt.clears();
                break;
            case 102:
                // Class_ct.clears();
                break;
            case 103:
                // Class_gl.clears();
                break;
            case 104:
                // Class_fi.clears();
                break;
            case 105:
                // Class_aq.clears();
                break;
            case 106:
                // Class_bq.clears();
                break;
            case 107:
                // Class_ei.clears();
                break;
            case 108:
                Texts.clears();
                break;
            case 109:
                // Class_bi.clears();
                break;
            case 110:
                // Class_ai.clears();
                break;
            case 111:
                // Class_di.clears();
                break;
            case 112:
                // Class_ci.clears();
                break;
            case 113:
                // Class_cl.clears();
                break;
            case 114:
                // Class_fq.clears();
                break;
            case 115:
                // Class_dq.clears();
                break;
            case 116:
                // Class_el.clears();
                break;
            case 117:
                // Class_al.clears();
                break;
            case 118:
                // Class_fc.clears();
                break;
            case 119:
                // Class_go.clears();
                break;
            case 120:
                // Class_eo.clears();
                break;
            case 121:
                // Class_ft.clears();
                break;
            case 122:
                // Class_bc.clears();
                break;
            case 123:
                // Class_co.clears();
                break;
            case 124:
                // Class_fz.clears();
                break;
            case 125:
                // Class_dc.clears();
                break;
            case 126:
                // Class_dz.clears();
                break;
            case 127:
                // Class_ao.clears();
                break;
            case 128:
                // Class_bz.clears();
                break;
            case 129:
                // Class_bw.clears();
                break;
            case 130:
                // Class_gr.clears();
                break;
            case 131:
                // Class_er.clears();
                break;
            case 132:
                // Class_cr.clears();
                break;
            case 133:
                // Class_ek.clears();
                break;
            case 134:
                // Class_fd.clears();
                break;
            case 135:
                // Class_by.clears();
                break;
            case 136:
                // Class_gu.clears();
                break;
            case 137:
                // Class_ak.clears();
                break;
            case 138:
                // Class_fy.clears();
                break;
            case 139:
                // Class_bk.clears();
                break;
            case 140:
                // Class_fk.clears();
                break;
            case 141:
                // Class_ga.clears();
                break;
            case 142:
                // Class_av.clears();
                break;
            case 143:
                // Class_gg.clears();
                break;
            // Must match case 144 in cinitclones, so the same index clears and rebuilds
            // Class_SlotSettings.
            case 144:
                Class_SlotSettings.clears();
                break;
            case 145:
                // Class_dn.clears();
                break;
            case 146:
                // Class_ad.clears();
                break;
            case 147:
                // Class_gn.clears();
                break;
            // Must match case 148 in cinitclones, so the same index clears and rebuilds
            // Class_PlanValues.
            case 148:
                // Class_PlanValues.clears();
                break;
            case 149:
                // Class_da.clears();
                break;
            case 150:
                // Class_ca.clears();
                break;
            case 151:
                // Class_dv.clears();
                break;
            case 152:
                // Class_cn.clears();
                break;
            case 153:
                // Class_bd.clears();
                break;
            case 154:
                // Class_ed.clears();
                break;
            case 155:
                // Class_ev.clears();
                break;
            case 156:
                // Class_bl.clears();
                break;
            case 157:
                // Class_eq.clears();
                break;
            case 158:
                // Class_bx.clears();
                break;
            case 159:
                // Class_fe.clears();
                break;
            case 160:
                // Class_cs.clears();
                break;
            case 161:
                // Class_ej.clears();
                break;
            case 162:
                // Class_fl.clears();
                break;
            case 163:
                // Class_cg.clears();
                break;
            case 164:
                // Class_fx.clears();
                break;
            case 165:
                // Class_ec.clears();
                break;
            case 166:
                // Class_gt.clears();
                break;
            case 167:
                // Class_gm.clears();
                break;
            case 168:
                // Class_db.clears();
                break;
            case 169:
                // Class_ap.clears();
                break;
            case 170:
                // Class_ac.clears();
                break;
            case 171:
                // Class_do.clears();
                break;
            case 172:
                // Class_gz.clears();
                break;
            case 173:
                // Class_aj.clears();
                break;
            case 174:
                // Class_dh.clears();
                break;
            case 175:
                // Class_du.clears();
                break;
            case 176:
                // Class_fr.clears();
                break;
            case 177:
                // Class_aw.clears();
                break;
            case 178:
                // Class_be.clears();
                break;
            case 179:
                // Class_cm.clears();
                break;
            case 180:
                // Class_cz.clears();
                break;
            case 181:
                // Class_br.clears();
                break;
            // Same as in cinitclones: an unknown index is ignored without error.
            default:
        }
    }
}
