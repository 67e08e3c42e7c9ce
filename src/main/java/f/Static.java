/*
 * Maps integer class indices to static setup and teardown calls on other classes in this package.
 * A class's static block calls regClass with its index, which appends it to one shared Vector, and
 * every Static instance hands that same Vector to the Stack superclass. cinitclones(index) runs
 * the chosen class's cinitclone and clears(index) runs its clears; for Class_gy, index 144, clears
 * nulls its table and instance and cinitclones rebuilds both.
 */
package f;

import java.util.Vector;

import lib.Stack;

public final class Static extends Stack{
	/**
	 * Shared by regClass and every instance; entries appear in the order classes run their static
	 * blocks, and nothing here removes duplicates, so a second regClass call with the same index
	 * adds it again.
	 */
	private static Vector staticvector = new Vector();
	
	/**
	 * Every instance passes the same static Vector, so all of them share one list of registered
	 * indices.
	 */
	public Static() {
		super(staticvector);
	}

	// Runs the static initializer of the class registered under the given index.
	public final void cinitclones(int index) {
		// Indices run from 0 through 181 with one case each; any other value, negative or above
		// 181, matches no case and the method returns having done nothing. The mapping must agree
		// with the index each class passes to regClass, as Class_gy registers 144 and case 144
		// calls Class_gy.cinitclone.
		switch(index) {
		// Each case returns right after its single call, so one call sets up exactly one class and
		// no case falls through to the next.
		case 0:
			Class_am.cinitclone();
			return;
		case 1:
			Class_gp.cinitclone();
			return;
		case 2:
			Class_dp.cinitclone();
			return;
		case 3:
			Class_ep.cinitclone();
			return;
		case 4:
			Class_cp.cinitclone();
			return;
		case 5:
			Class_bp.cinitclone();
			return;
		case 6:
			Class_fp.cinitclone();
			return;
		case 7:
			Class_fb.cinitclone();
			return;
		case 8:
			Class_gb.cinitclone();
			return;
		case 9:
			Class_fs.cinitclone();
			return;
		case 10:
			Class_gs.cinitclone();
			return;
		case 11:
			Class_es.cinitclone();
			return;
		case 12:
			Class_cx.cinitclone();
			return;
		case 13:
			Class_ee.cinitclone();
			return;
		case 14:
			Class_fj.cinitclone();
			return;
		case 15:
			Class_bs.cinitclone();
			return;
		case 16:
			Class_dj.cinitclone();
			return;
		case 17:
			Class_ds.cinitclone();
			return;
		case 18:
			Class_ab.cinitclone();
			return;
		case 19:
			Class_gx.cinitclone();
			return;
		case 20:
			Class_dg.cinitclone();
			return;
		case 21:
			Class_ax.cinitclone();
			return;
		case 22:
			Class_ex.cinitclone();
			return;
		case 23:
			Class_cb.cinitclone();
			return;
		case 24:
			Class_bg.cinitclone();
			return;
		case 25:
			Class_fg.cinitclone();
			return;
		case 26:
			Class_cu.cinitclone();
			return;
		case 27:
			Class_eh.cinitclone();
			return;
		case 28:
			Class_eb.cinitclone();
			return;
		case 29:
			Class_bj.cinitclone();
			return;
		case 30:
			Class_au.cinitclone();
			return;
		case 31:
			Class_ch.cinitclone();
			return;
		case 32:
			Class_eu.cinitclone();
			return;
		case 33:
			Class_gh.cinitclone();
			return;
		case 34:
			Class_ae.cinitclone();
			return;
		case 35:
			Class_ah.cinitclone();
			return;
		case 36:
			Class_dm.cinitclone();
			return;
		case 37:
			Class_ge.cinitclone();
			return;
		case 38:
			Class_bm.cinitclone();
			return;
		case 39:
			Class_ce.cinitclone();
			return;
		case 40:
			Class_ar.cinitclone();
			return;
		case 41:
			Class_fm.cinitclone();
			return;
		case 42:
			Class_gd.cinitclone();
			return;
		case 43:
			Class_ay.cinitclone();
			return;
		case 44:
			Class_aa.cinitclone();
			return;
		case 45:
			Class_ba.cinitclone();
			return;
		case 46:
			Class_ey.cinitclone();
			return;
		case 47:
			Class_dy.cinitclone();
			return;
		case 48:
			Class_ck.cinitclone();
			return;
		case 49:
			Class_gk.cinitclone();
			return;
		case 50:
			Class_dk.cinitclone();
			return;
		case 51:
			Class_en.cinitclone();
			return;
		case 52:
			Class_fn.cinitclone();
			return;
		case 53:
			Class_ea.cinitclone();
			return;
		case 54:
			Class_fa.cinitclone();
			return;
		case 55:
			Class_an.cinitclone();
			return;
		case 56:
			Class_bn.cinitclone();
			return;
		case 57:
			Class_cd.cinitclone();
			return;
		case 58:
			Class_dd.cinitclone();
			return;
		case 59:
			Class_fv.cinitclone();
			return;
		case 60:
			Class_bv.cinitclone();
			return;
		case 61:
			Class_cv.cinitclone();
			return;
		case 62:
			Class_gv.cinitclone();
			return;
		case 63:
			Class_de.cinitclone();
			return;
		case 64:
			Class_dx.cinitclone();
			return;
		case 65:
			Class_gq.cinitclone();
			return;
		case 66:
			Class_cq.cinitclone();
			return;
		case 67:
			Class_dl.cinitclone();
			return;
		case 68:
			Class_gc.cinitclone();
			return;
		case 69:
			Class_as.cinitclone();
			return;
		case 70:
			Class_gj.cinitclone();
			return;
		case 71:
			Class_bb.cinitclone();
			return;
		case 72:
			Class_fo.cinitclone();
			return;
		case 73:
			Class_eg.cinitclone();
			return;
		case 74:
			Class_ag.cinitclone();
			return;
		case 75:
			Class_bo.cinitclone();
			return;
		case 76:
			Class_cc.cinitclone();
			return;
		case 77:
			Class_ez.cinitclone();
			return;
		case 78:
			Class_fh.cinitclone();
			return;
		case 79:
			Class_bh.cinitclone();
			return;
		case 80:
			Class_cj.cinitclone();
			return;
		case 81:
			Class_bu.cinitclone();
			return;
		case 82:
			Class_fu.cinitclone();
			return;
		case 83:
			Class_az.cinitclone();
			return;
		case 84:
			Class_em.cinitclone();
			return;
		case 85:
			Class_cw.cinitclone();
			return;
		case 86:
			Class_dr.cinitclone();
			return;
		case 87:
			Class_bf.cinitclone();
			return;
		case 88:
			Class_ew.cinitclone();
			return;
		case 89:
			Class_fw.cinitclone();
			return;
		case 90:
			Class_cf.cinitclone();
			return;
		case 91:
			Class_df.cinitclone();
			return;
		case 92:
			Class_af.cinitclone();
			return;
		case 93:
			Class_dw.cinitclone();
			return;
		case 94:
			Class_gw.cinitclone();
			return;
		case 95:
			Class_ff.cinitclone();
			return;
		case 96:
			Class_gf.cinitclone();
			return;
		case 97:
			Class_ef.cinitclone();
			return;
		case 98:
			Class_at.cinitclone();
			return;
		case 99:
			Class_bt.cinitclone();
			return;
		case 100:
			Class_et.cinitclone();
			return;
		case 101:
			Class_dt.cinitclone();
			return;
		case 102:
			Class_ct.cinitclone();
			return;
		case 103:
			Class_gl.cinitclone();
			return;
		case 104:
			Class_fi.cinitclone();
			return;
		case 105:
			Class_aq.cinitclone();
			return;
		case 106:
			Class_bq.cinitclone();
			return;
		case 107:
			Class_ei.cinitclone();
			return;
		case 108:
			Class_gi.cinitclone();
			return;
		case 109:
			Class_bi.cinitclone();
			return;
		case 110:
			Class_ai.cinitclone();
			return;
		case 111:
			Class_di.cinitclone();
			return;
		case 112:
			Class_ci.cinitclone();
			return;
		case 113:
			Class_cl.cinitclone();
			return;
		case 114:
			Class_fq.cinitclone();
			return;
		case 115:
			Class_dq.cinitclone();
			return;
		case 116:
			Class_el.cinitclone();
			return;
		case 117:
			Class_al.cinitclone();
			return;
		case 118:
			Class_fc.cinitclone();
			return;
		case 119:
			Class_go.cinitclone();
			return;
		case 120:
			Class_eo.cinitclone();
			return;
		case 121:
			Class_ft.cinitclone();
			return;
		case 122:
			Class_bc.cinitclone();
			return;
		case 123:
			Class_co.cinitclone();
			return;
		case 124:
			Class_fz.cinitclone();
			return;
		case 125:
			Class_dc.cinitclone();
			return;
		case 126:
			Class_dz.cinitclone();
			return;
		case 127:
			Class_ao.cinitclone();
			return;
		case 128:
			Class_bz.cinitclone();
			return;
		case 129:
			Class_bw.cinitclone();
			return;
		case 130:
			Class_gr.cinitclone();
			return;
		case 131:
			Class_er.cinitclone();
			return;
		case 132:
			Class_cr.cinitclone();
			return;
		case 133:
			Class_ek.cinitclone();
			return;
		case 134:
			Class_fd.cinitclone();
			return;
		case 135:
			Class_by.cinitclone();
			return;
		case 136:
			Class_gu.cinitclone();
			return;
		case 137:
			Class_ak.cinitclone();
			return;
		case 138:
			Class_fy.cinitclone();
			return;
		case 139:
			Class_bk.cinitclone();
			return;
		case 140:
			Class_fk.cinitclone();
			return;
		case 141:
			Class_ga.cinitclone();
			return;
		case 142:
			Class_av.cinitclone();
			return;
		case 143:
			Class_gg.cinitclone();
			return;
		// Rerunning Class_gy's setup rebuilds its value table and replaces the shared instance
		// with a new object; code still holding the old object keeps it unchanged.
		case 144:
			Class_gy.cinitclone();
			return;
		case 145:
			Class_dn.cinitclone();
			return;
		case 146:
			Class_ad.cinitclone();
			return;
		case 147:
			Class_gn.cinitclone();
			return;
		case 148:
			Class_ha.cinitclone();
			return;
		case 149:
			Class_da.cinitclone();
			return;
		case 150:
			Class_ca.cinitclone();
			return;
		case 151:
			Class_dv.cinitclone();
			return;
		case 152:
			Class_cn.cinitclone();
			return;
		case 153:
			Class_bd.cinitclone();
			return;
		case 154:
			Class_ed.cinitclone();
			return;
		case 155:
			Class_ev.cinitclone();
			return;
		case 156:
			Class_bl.cinitclone();
			return;
		case 157:
			Class_eq.cinitclone();
			return;
		case 158:
			Class_bx.cinitclone();
			return;
		case 159:
			Class_fe.cinitclone();
			return;
		case 160:
			Class_cs.cinitclone();
			return;
		case 161:
			Class_ej.cinitclone();
			return;
		case 162:
			Class_fl.cinitclone();
			return;
		case 163:
			Class_cg.cinitclone();
			return;
		case 164:
			Class_fx.cinitclone();
			return;
		case 165:
			Class_ec.cinitclone();
			return;
		case 166:
			Class_gt.cinitclone();
			return;
		case 167:
			Class_gm.cinitclone();
			return;
		case 168:
			Class_db.cinitclone();
			return;
		case 169:
			Class_ap.cinitclone();
			return;
		case 170:
			Class_ac.cinitclone();
			return;
		case 171:
			Class_do.cinitclone();
			return;
		case 172:
			Class_gz.cinitclone();
			return;
		case 173:
			Class_aj.cinitclone();
			return;
		case 174:
			Class_dh.cinitclone();
			return;
		case 175:
			Class_du.cinitclone();
			return;
		case 176:
			Class_fr.cinitclone();
			return;
		case 177:
			Class_aw.cinitclone();
			return;
		case 178:
			Class_be.cinitclone();
			return;
		case 179:
			Class_cm.cinitclone();
			return;
		case 180:
			Class_cz.cinitclone();
			return;
		case 181:
			Class_br.cinitclone();
			return;
		}
	}
	
	// Releases the static state of the class registered under the given index.
	public final void clears(int index) {
		// Uses the same index-to-class mapping as cinitclones, case for case, so an index set up
		// there is torn down here; unknown indices are ignored the same way. Adding a class means
		// adding a matching case to both switches.
		switch(index) {
		case 0:
			Class_am.clears();
			return;
		case 1:
			Class_gp.clears();
			return;
		case 2:
			Class_dp.clears();
			return;
		case 3:
			Class_ep.clears();
			return;
		case 4:
			Class_cp.clears();
			return;
		case 5:
			Class_bp.clears();
			return;
		case 6:
			Class_fp.clears();
			return;
		case 7:
			Class_fb.clears();
			return;
		case 8:
			Class_gb.clears();
			return;
		case 9:
			Class_fs.clears();
			return;
		case 10:
			Class_gs.clears();
			return;
		case 11:
			Class_es.clears();
			return;
		case 12:
			Class_cx.clears();
			return;
		case 13:
			Class_ee.clears();
			return;
		case 14:
			Class_fj.clears();
			return;
		case 15:
			Class_bs.clears();
			return;
		case 16:
			Class_dj.clears();
			return;
		case 17:
			Class_ds.clears();
			return;
		case 18:
			Class_ab.clears();
			return;
		case 19:
			Class_gx.clears();
			return;
		case 20:
			Class_dg.clears();
			return;
		case 21:
			Class_ax.clears();
			return;
		case 22:
			Class_ex.clears();
			return;
		case 23:
			Class_cb.clears();
			return;
		case 24:
			Class_bg.clears();
			return;
		case 25:
			Class_fg.clears();
			return;
		case 26:
			Class_cu.clears();
			return;
		case 27:
			Class_eh.clears();
			return;
		case 28:
			Class_eb.clears();
			return;
		case 29:
			Class_bj.clears();
			return;
		case 30:
			Class_au.clears();
			return;
		case 31:
			Class_ch.clears();
			return;
		case 32:
			Class_eu.clears();
			return;
		case 33:
			Class_gh.clears();
			return;
		case 34:
			Class_ae.clears();
			return;
		case 35:
			Class_ah.clears();
			return;
		case 36:
			Class_dm.clears();
			return;
		case 37:
			Class_ge.clears();
			return;
		case 38:
			Class_bm.clears();
			return;
		case 39:
			Class_ce.clears();
			return;
		case 40:
			Class_ar.clears();
			return;
		case 41:
			Class_fm.clears();
			return;
		case 42:
			Class_gd.clears();
			return;
		case 43:
			Class_ay.clears();
			return;
		case 44:
			Class_aa.clears();
			return;
		case 45:
			Class_ba.clears();
			return;
		case 46:
			Class_ey.clears();
			return;
		case 47:
			Class_dy.clears();
			return;
		case 48:
			Class_ck.clears();
			return;
		case 49:
			Class_gk.clears();
			return;
		case 50:
			Class_dk.clears();
			return;
		case 51:
			Class_en.clears();
			return;
		case 52:
			Class_fn.clears();
			return;
		case 53:
			Class_ea.clears();
			return;
		case 54:
			Class_fa.clears();
			return;
		case 55:
			Class_an.clears();
			return;
		case 56:
			Class_bn.clears();
			return;
		case 57:
			Class_cd.clears();
			return;
		case 58:
			Class_dd.clears();
			return;
		case 59:
			Class_fv.clears();
			return;
		case 60:
			Class_bv.clears();
			return;
		case 61:
			Class_cv.clears();
			return;
		case 62:
			Class_gv.clears();
			return;
		case 63:
			Class_de.clears();
			return;
		case 64:
			Class_dx.clears();
			return;
		case 65:
			Class_gq.clears();
			return;
		case 66:
			Class_cq.clears();
			return;
		case 67:
			Class_dl.clears();
			return;
		case 68:
			Class_gc.clears();
			return;
		case 69:
			Class_as.clears();
			return;
		case 70:
			Class_gj.clears();
			return;
		case 71:
			Class_bb.clears();
			return;
		case 72:
			Class_fo.clears();
			return;
		case 73:
			Class_eg.clears();
			return;
		case 74:
			Class_ag.clears();
			return;
		case 75:
			Class_bo.clears();
			return;
		case 76:
			Class_cc.clears();
			return;
		case 77:
			Class_ez.clears();
			return;
		case 78:
			Class_fh.clears();
			return;
		case 79:
			Class_bh.clears();
			return;
		case 80:
			Class_cj.clears();
			return;
		case 81:
			Class_bu.clears();
			return;
		case 82:
			Class_fu.clears();
			return;
		case 83:
			Class_az.clears();
			return;
		case 84:
			Class_em.clears();
			return;
		case 85:
			Class_cw.clears();
			return;
		case 86:
			Class_dr.clears();
			return;
		case 87:
			Class_bf.clears();
			return;
		case 88:
			Class_ew.clears();
			return;
		case 89:
			Class_fw.clears();
			return;
		case 90:
			Class_cf.clears();
			return;
		case 91:
			Class_df.clears();
			return;
		case 92:
			Class_af.clears();
			return;
		case 93:
			Class_dw.clears();
			return;
		case 94:
			Class_gw.clears();
			return;
		case 95:
			Class_ff.clears();
			return;
		case 96:
			Class_gf.clears();
			return;
		case 97:
			Class_ef.clears();
			return;
		case 98:
			Class_at.clears();
			return;
		case 99:
			Class_bt.clears();
			return;
		case 100:
			Class_et.clears();
			return;
		case 101:
			Class_dt.clears();
			return;
		case 102:
			Class_ct.clears();
			return;
		case 103:
			Class_gl.clears();
			return;
		case 104:
			Class_fi.clears();
			return;
		case 105:
			Class_aq.clears();
			return;
		case 106:
			Class_bq.clears();
			return;
		case 107:
			Class_ei.clears();
			return;
		case 108:
			Class_gi.clears();
			return;
		case 109:
			Class_bi.clears();
			return;
		case 110:
			Class_ai.clears();
			return;
		case 111:
			Class_di.clears();
			return;
		case 112:
			Class_ci.clears();
			return;
		case 113:
			Class_cl.clears();
			return;
		case 114:
			Class_fq.clears();
			return;
		case 115:
			Class_dq.clears();
			return;
		case 116:
			Class_el.clears();
			return;
		case 117:
			Class_al.clears();
			return;
		case 118:
			Class_fc.clears();
			return;
		case 119:
			Class_go.clears();
			return;
		case 120:
			Class_eo.clears();
			return;
		case 121:
			Class_ft.clears();
			return;
		case 122:
			Class_bc.clears();
			return;
		case 123:
			Class_co.clears();
			return;
		case 124:
			Class_fz.clears();
			return;
		case 125:
			Class_dc.clears();
			return;
		case 126:
			Class_dz.clears();
			return;
		case 127:
			Class_ao.clears();
			return;
		case 128:
			Class_bz.clears();
			return;
		case 129:
			Class_bw.clears();
			return;
		case 130:
			Class_gr.clears();
			return;
		case 131:
			Class_er.clears();
			return;
		case 132:
			Class_cr.clears();
			return;
		case 133:
			Class_ek.clears();
			return;
		case 134:
			Class_fd.clears();
			return;
		case 135:
			Class_by.clears();
			return;
		case 136:
			Class_gu.clears();
			return;
		case 137:
			Class_ak.clears();
			return;
		case 138:
			Class_fy.clears();
			return;
		case 139:
			Class_bk.clears();
			return;
		case 140:
			Class_fk.clears();
			return;
		case 141:
			Class_ga.clears();
			return;
		case 142:
			Class_av.clears();
			return;
		case 143:
			Class_gg.clears();
			return;
		// For Class_gy this nulls both its instance and its value table; until case 144 of
		// cinitclones runs again, Class_gy.create fails with NullPointerException when it reads
		// the table.
		case 144:
			Class_gy.clears();
			return;
		case 145:
			Class_dn.clears();
			return;
		case 146:
			Class_ad.clears();
			return;
		case 147:
			Class_gn.clears();
			return;
		case 148:
			Class_ha.clears();
			return;
		case 149:
			Class_da.clears();
			return;
		case 150:
			Class_ca.clears();
			return;
		case 151:
			Class_dv.clears();
			return;
		case 152:
			Class_cn.clears();
			return;
		case 153:
			Class_bd.clears();
			return;
		case 154:
			Class_ed.clears();
			return;
		case 155:
			Class_ev.clears();
			return;
		case 156:
			Class_bl.clears();
			return;
		case 157:
			Class_eq.clears();
			return;
		case 158:
			Class_bx.clears();
			return;
		case 159:
			Class_fe.clears();
			return;
		case 160:
			Class_cs.clears();
			return;
		case 161:
			Class_ej.clears();
			return;
		case 162:
			Class_fl.clears();
			return;
		case 163:
			Class_cg.clears();
			return;
		case 164:
			Class_fx.clears();
			return;
		case 165:
			Class_ec.clears();
			return;
		case 166:
			Class_gt.clears();
			return;
		case 167:
			Class_gm.clears();
			return;
		case 168:
			Class_db.clears();
			return;
		case 169:
			Class_ap.clears();
			return;
		case 170:
			Class_ac.clears();
			return;
		case 171:
			Class_do.clears();
			return;
		case 172:
			Class_gz.clears();
			return;
		case 173:
			Class_aj.clears();
			return;
		case 174:
			Class_dh.clears();
			return;
		case 175:
			Class_du.clears();
			return;
		case 176:
			Class_fr.clears();
			return;
		case 177:
			Class_aw.clears();
			return;
		case 178:
			Class_be.clears();
			return;
		case 179:
			Class_cm.clears();
			return;
		case 180:
			Class_cz.clears();
			return;
		case 181:
			Class_br.clears();
			return;
		}
	}
	
	/**
	 * Called from static initializers, so it runs once per class load of each registering class;
	 * the index is boxed and appended, and Vector's synchronized methods keep concurrent appends
	 * from interfering.
	 */
	public static void regClass(int classIndex) {
		staticvector.addElement(new Integer(classIndex));
	}
}
