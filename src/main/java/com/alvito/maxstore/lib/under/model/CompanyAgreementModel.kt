/*
 * Mutable holder for agreement records; the list stays null until assigned.
 */
package com.alvito.maxstore.lib.under.model

import java.util.ArrayList

class CompanyAgreementModel {

    var companyAgreement :ArrayList<CompanyAgreementBean>?=null
}
