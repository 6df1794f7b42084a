/*
 * Gson TypeToken subclass capturing List<SocialMediaAccount> for SocialAccountsCallback's parsing;
 * the outer reference is stored but never read.
 */
package torbetec.client.android.data.request.service;

import com.google.gson.reflect.TypeToken;

import java.util.List;

import torbetec.client.android.data.api.social.model.account.SocialMediaAccount;

class SocialAccountsTypeToken
    extends TypeToken<List<SocialMediaAccount>>
{
    final SocialAccountsCallback outer;
    
    SocialAccountsTypeToken(final SocialAccountsCallback outer) {
        this.outer = outer;
    }
}
